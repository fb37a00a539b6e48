/*
 * Toolbar item that draws a single icon scaled by the inherited ratio and, while the pointer is
 * over it, adds a selector outline drawn by a ToolBarRenderer. getPreferredSize computes the
 * scaled size and stores it in the shared preferredSize field, and paintComponent draws with that
 * stored value. So a ratio change shows up only after getPreferredSize has been called again.
 */
package toolbar.item;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import toolbar.utils.ToolBarRenderer;

/**
 * Composant de la toolbar utilisant le DragNDrop.
 * Ce composant ne permet que d'afficher une icone (pas de texte).
 */
public class Item2D extends Item 
{
	private ImageIcon icon;
	private boolean mouseOver = false;
	private ToolBarRenderer tbr = null;
	private AbstractAction action;
	
	public Item2D(ImageIcon icon,AbstractAction action,boolean removable)
	{
	 this.action = action;	
	 this.icon   = icon;
	 this.removable = removable;
	 setOpaque(false);
	}
	
	public Dimension getPreferredSize()
	{
		// The size is rounded up: a base width of 60 with ratio 1.5 gives 90, and 61 with ratio
		// 0.5 gives ceil(30.5) = 31.
		preferredSize.width = (int)Math.ceil(baseDimension.width * ratio);
		preferredSize.height = (int)Math.ceil(baseDimension.height * ratio);
		return preferredSize;
	}
	
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.drawImage(icon.getImage(),position.x,position.y, preferredSize.width, preferredSize.height,this);
		if(mouseOver)
		{
			// tbr is null until setTbr is called, so a renderer must be set before mouseOver is
			// turned on.
			tbr.paintSelector(g2,position,preferredSize);
		}	
	}
	
	public AbstractAction getAction()
	{
		return action;
	}
	
	public void setMouseOver(boolean mouseOver)
	{
		this.mouseOver = mouseOver;
	}
	
	public void setTbr(ToolBarRenderer tbr)
	{
		this.tbr = tbr;
	}
	
	/**
	 * Execute un repaint !
	 */
	public void setIcon(ImageIcon icon)
	{
		this.icon = icon;
		repaint();
	}
}
