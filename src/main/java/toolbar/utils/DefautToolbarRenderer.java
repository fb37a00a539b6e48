/*
 * Default renderer. It loads the horizontal and vertical border icons from image files, uses fixed
 * sizes of 60 for normal icons and 90 for maximum icons with a thickness of 100, always shows the
 * border and paints no background on any side. The hover selector is a black rounded rectangle
 * drawn with a 2-pixel stroke.
 */
package toolbar.utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * Implémentation par défaut de {@link ToolBarRenderer}.
 */
public class DefautToolbarRenderer implements ToolBarRenderer, Serializable
{
	/**
	 * These paths are resolved against the current working directory, so what loads depends on
	 * where the program was started.
	 */
	private ImageIcon borderIconH = new ImageIcon("./icone/default/tbh.png");
	private ImageIcon borderIconV = new ImageIcon("./icone/default/tbv.png");
	
	private static final transient Color selectColor = new Color(0,0,0);
	private static final transient BasicStroke selectStroke = new BasicStroke(2f);
	
	public ImageIcon borderIconH()
	{
		 return borderIconH;
	}
	
	public ImageIcon borderIconV()
	{
		return borderIconV;
	}
	
	public int maxIconSize()
	{
		return 90;
	}
	
	public int normalIconSize()
	{
		return 60;
	}
	
	public void paintBackgroundEast(Graphics2D g2)
	{
	
	}
	
	public void paintBackgroundNorth(Graphics2D g2)
	{

	}
	
	public void paintBackgroundSouth(Graphics2D g2)
	{
	
	}
	
	public void paintBackgroundWest(Graphics2D g2)
	{
	
	}
	
	public void paintSelector(Graphics2D g2,Point position,Dimension dimension)
	{
		g2.setColor(selectColor);
		g2.setStroke(selectStroke);
		// The outline is drawn on the bounds the item draws its icon in, with 10 by 10 corner
		// arcs. The 2-pixel stroke is centered on that edge.
		g2.drawRoundRect(position.x,position.y,dimension.width,dimension.height,10,10);
	}
	
	public boolean showBorder()
	{
		return true;
	}
	
	public int getThickness()
	{
		return 100;
	}
}
