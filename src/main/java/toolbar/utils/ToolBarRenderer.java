/*
 * Contract for the toolbar's look: background painting for each side, horizontal and vertical
 * border icons, the hover selector outline, normal and maximum icon sizes, whether the border is
 * shown, and a thickness value.
 */
package toolbar.utils;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.ImageIcon;

public interface ToolBarRenderer
{
	public void paintBackgroundNorth(Graphics2D g2);
	public void paintBackgroundSouth(Graphics2D g2);
	public void paintBackgroundEast(Graphics2D g2);
	public void paintBackgroundWest(Graphics2D g2);
	
	public ImageIcon borderIconH();
	public ImageIcon borderIconV();
	
	public void paintSelector(Graphics2D g2,Point position,Dimension dimension);
	
	public int normalIconSize();
	public int maxIconSize();

	public boolean showBorder();
	public int getThickness();
}
