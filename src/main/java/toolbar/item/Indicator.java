package toolbar.item;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.SwingConstants;

/**
 * Line drawn across the toolbar during a drag and drop, where the item will be dropped.
 */
public class Indicator extends Item
{
	private int thickness;
	private int length;
	private int orientation = SwingConstants.VERTICAL;

	public Indicator(int thickness, int length)
	{
		this.thickness = thickness;
		this.length = length;
	}

	public Dimension getPreferredSize()
	{
		preferredSize.width = (orientation == SwingConstants.VERTICAL) ? thickness : length;
		preferredSize.height = (orientation == SwingConstants.VERTICAL) ? length : thickness;
		return preferredSize;
	}

	public void paintComponent(Graphics g)
	{
		Dimension size = getPreferredSize();
		g.setColor(Color.BLACK);
		g.fillRect(position.x, position.y, size.width, size.height);
	}

	/**
	 * SwingConstants VERTICAL on a horizontal toolbar, HORIZONTAL on a vertical one.
	 */
	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
	}
}
