/*
 * Turns mouse, drag-gesture, drag-source and drop-target events on one JToolBarPanel into calls on
 * that panel. Pointer moves and drag-overs store the pointer point and its coordinate along the
 * toolbar axis, and a later drag gesture uses that stored point to pick the item to drag. A drop
 * either adds each dropped file or moves a dragged item. dndRunning is true from a drag entering
 * the panel until a successful drop or an exit. curseur carries the cursor chosen on the
 * drop-target side over to the drag-source side.
 */
package toolbar.listener;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import toolbar.JToolBarPanel;
import toolbar.item.Item;
import toolbar.item.Item2D;

public class ToolbarListener
								implements MouseListener, MouseMotionListener,
								DropTargetListener, DragSourceListener, DragGestureListener
{
	DragSource 						dragSource	= DragSource.getDefaultDragSource();
	DropTarget						dropTarget;
	JToolBarPanel					jtbp;
	private boolean 				dndRunning 	= false;
	public	Cursor					curseur;
	private Point					mouseOverPoint = new Point(0,0);
	private int mousepos = 0;
	
	public ToolbarListener(JToolBarPanel jtbp)
	{
		this.jtbp = jtbp;
		// One instance is both drop target and gesture recognizer for the same panel, so items can
		// be moved within that panel.
		dropTarget = new DropTarget(jtbp, this);
		dragSource.createDefaultDragGestureRecognizer(jtbp, DnDConstants.ACTION_MOVE, this);
	}
	
	public void overTheToolbar(Point p)
	{
		mouseOverPoint = p;
		// Orientations NORTH et SOUTH : la position suit l'axe horizontal
		if((jtbp.getOrientation() == JToolBarPanel.NORTH)
		|| (jtbp.getOrientation() == JToolBarPanel.SOUTH))
		{
			// For NORTH or SOUTH the point (40,12) gives 40; for the other orientations it gives
			// 12.
			mousepos = p.x;
		} 
		else mousepos = p.y;
	}
	
	/***************************************************************************
	 * MouseListener
	 **************************************************************************/	
	public void mouseClicked(MouseEvent e)
	{
	 // Only the left and right buttons are forwarded; other buttons do nothing.
	 if(e.getButton() == MouseEvent.BUTTON1) jtbp.leftClick(e.getPoint());
		else if(e.getButton() == MouseEvent.BUTTON3) jtbp.rightClick(e.getPoint());
	 		  
	}

	public void mousePressed(MouseEvent e) 
	{

	}

	public void mouseReleased(MouseEvent e) 
	{

	}

	public void mouseEntered(MouseEvent e) 
	{
		jtbp.enterTheToolbar();
	}

	public void mouseExited(MouseEvent e)
	{
		jtbp.exitTheToolbar();
	}
	
	/***************************************************************************
	 * MouseMotionListener
	 **************************************************************************/
	public void mouseMoved(MouseEvent e)
	{
		overTheToolbar(e.getPoint());
	}
	
	public void mouseDragged(MouseEvent e)
	{
	}

	/***************************************************************************
	 * DragGestureListener - DragSourceListener
	 **************************************************************************/	
	public void dragGestureRecognized(DragGestureEvent dge)
	{
		// This uses the point stored by the last mouseMoved or dragOver rather than the gesture's
		// origin, so the pick depends on those events having run first.
		Item item = jtbp.getItemUnderTheMouse(mouseOverPoint);
		if(item == null) return;
		// Empty spots and the panel's logout item never start a drag.
		if(item == jtbp.getLogout()) return;
		// The item itself is the Transferable, and it offers only ITEM_FORMAT.
		dge.startDrag(DragSource.DefaultMoveDrop,item,this);
	}

	public void dragExit(DragSourceEvent dse)
	{

	}

	public void dragOver(DragSourceDragEvent dsde)
	{
	 // curseur is null, the default cursors, unless the last drag over the toolbar was not an item.
	 dsde.getDragSourceContext().setCursor(curseur);
	}

	public void dragDropEnd(DragSourceDropEvent dsde)
	{

	}

	public void dropActionChanged(DragSourceDragEvent dsde)
	{

	}

	public void dragEnter(DragSourceDragEvent dsde)
	{

	}
	
	/***************************************************************************
	 * DropTargetListener
	 **************************************************************************/	

	public void drop(DropTargetDropEvent dtde)
	{
		// If reading the data fails, the stack trace is printed, the drop is rejected and
		// dndRunning keeps the value set by dragEnter.
		try
		{
			/**
			 * Drop of a file.
			 */
			Transferable tr = dtde.getTransferable();
			// The file-list flavor is checked first, so data that offers both a file list and
			// ITEM_FORMAT is added as files.
			if(tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
			{
				// Files are accepted as a copy, and each File goes to dndAdd in list order.
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
				List fileList = (List)tr.getTransferData(DataFlavor.javaFileListFlavor);
				Iterator it = fileList.iterator();
				while(it.hasNext())
				{
					File item = (File)it.next();
					jtbp.dndAdd(item);
				}
				dtde.getDropTargetContext().dropComplete(true);
				dndRunning = false;
			}
			else
			{			
				/**
				 * Move an Item class 
				 */
				if(tr.isDataFlavorSupported(Item.ITEM_FORMAT))
				{
					dtde.acceptDrop(DnDConstants.ACTION_MOVE);
					// ITEM_FORMAT uses the JVM-local MIME type, and Item.getTransferData returns
					// the dragged object itself, so dndMove gets the same instance that started
					// the drag.
					Item2D item = (Item2D)tr.getTransferData(Item.ITEM_FORMAT);
					jtbp.dndMove(item);
					dtde.getDropTargetContext().dropComplete(true);
					dndRunning = false;
				}
				else dtde.rejectDrop();
			}
		} 
		catch(IOException io) { io.printStackTrace(); dtde.rejectDrop(); }
		catch(UnsupportedFlavorException ufe) { ufe.printStackTrace(); dtde.rejectDrop(); }
	}	
	
	public void dragEnter(DropTargetDragEvent dtde)
	{
	 // During a drag the drop-target events stand in for mouseEntered and mouseExited.
	 dndRunning = true;
	 jtbp.enterTheToolbar();
	}

	public void dragExit(DropTargetEvent dte)
	{
	 dndRunning = false;
	 jtbp.exitTheToolbar();
	}
	
	public void dragOver(DropTargetDragEvent dtde)
	{
	 // mouseMoved does not fire while a drag is in progress, so the tracked position is updated
	 // here instead.
	 overTheToolbar(dtde.getLocation());
	 // The cursor switches to no-drop for anything but an item, and back to the default for items.
	 if(!dtde.isDataFlavorSupported(Item.ITEM_FORMAT))
	 curseur = DragSource.DefaultMoveNoDrop;
	 else curseur = null;
	}

	public void dropActionChanged(DropTargetDragEvent dtde)
	{
	
	}
	
	/***************************************************************************
	 * Accesseurs
	 **************************************************************************/

	public boolean isDndRunning()
	{
		return dndRunning;
	}
	
	public int getMousepos()
	{
		return mousepos;
	}
	
	public Point getMouseOverPoint()
	{
		return mouseOverPoint;
	}
	
	public void reset()
	{
		// Only the pointer tracking is cleared; dndRunning and curseur keep their values.
		mouseOverPoint = new Point(0,0);
		mousepos = 0;
	}
}
