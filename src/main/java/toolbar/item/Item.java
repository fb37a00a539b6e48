package toolbar.item;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Serializable;

import javax.swing.JPanel;

/**
 * Composant de la toolbar utilisant le DragNDrop. Le DragNDrop est géré par
 * {@link toolbar.listener.ToolbarListener ToolbarListener}.
 */
public abstract class Item extends JPanel implements Transferable, Serializable
{
	/**
	 * Starts at 0, so any size derived from it stays 0x0 until setRatio is called.
	 */
	protected double		ratio				= 0;
	protected Point			basePosition		= new Point(0,0);
	protected Point			position			= new Point(0,0);
	protected Dimension		baseDimension 		= new Dimension(0,0);
	protected Dimension 	preferredSize 		= new Dimension(0,0);
	protected boolean		removable			= true;
	/**
	 * A JVM-local flavor, so a drag hands over the Item object itself rather than a serialized
	 * copy; getTransferData returns this.
	 */
	public static final transient DataFlavor ITEM_FORMAT = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType, "Item");

	/**
	 * The same array is returned to every caller of getTransferDataFlavors.
	 */
	private static final transient DataFlavor dataFlavorLst[] = { ITEM_FORMAT };
	
	static final long serialVersionUID = 1000;
	
	/**
	 * <b>Obligatoire</b>. Le composant doit redéfinir cette méthode afin que la
	 * toolbar puisse le dessiner.
	 */
	public abstract void paintComponent(Graphics g);
	
	/**
	 * <b>Obligatoire</b>. Le composant doit redéfinir cette méthode afin que la
	 * toolbar puisse déduire sa taille maximale lorsqu'il est agrandi.
	 */
	public abstract Dimension getPreferredSize(); 
	
	/**
	 * Définit arbitrairement le ratio de la taille de l'icone.
	 */
	public void setRatio(double ratio)
	{
		this.ratio = ratio;
	}
	
	public double getRatio()
	{
		return ratio;
	}
	
	public Point getBasePosition()
	{
		return basePosition;
	}
	
	public Point getPosition()
	{
		return position;
	}
	
	public Dimension getBaseDimension()
	{
		return baseDimension;
	}
	
	public boolean isRemovable()
	{
		return removable;
	}

	/**
	 * Interface Transferable
	 */
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
	{
		// Compared by identity: only the ITEM_FORMAT instance matches, and an equal but separate
		// DataFlavor is refused.
		if(flavor == ITEM_FORMAT) return this;
		throw new UnsupportedFlavorException(ITEM_FORMAT);
	}	

	public DataFlavor[] getTransferDataFlavors()
	{
		return dataFlavorLst;
	}
	
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		if(flavor == ITEM_FORMAT) return true;
		return false;
	}	
}
