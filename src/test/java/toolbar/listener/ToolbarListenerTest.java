package toolbar.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static toolbar.ToolbarTesting.BLACK;
import static toolbar.ToolbarTesting.icon;
import static toolbar.ToolbarTesting.item;
import static toolbar.ToolbarTesting.pixel;
import static toolbar.ToolbarTesting.waitFor;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Vector;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import action.ActionRunWinProg;
import toolbar.DynamicToolBar;
import toolbar.JToolBarPanel;
import toolbar.item.Item;
import toolbar.item.Item2D;
import toolbar.utils.DefautToolbarRenderer;

/**
 * Drags go through what the listener registered on the panel: its drag gesture recognizer and its
 * DropTarget. Only the transfer of the dragged item, which needs a real drag, is handed in.
 */
public class ToolbarListenerTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Transferable dragged;

	/**
	 * Presses at p and starts a drag: the item the drag carries, or null.
	 */
	private Transferable dragFrom(JToolBarPanel panel, Point p)
	{
		dragged = null;
		DragGestureRecognizer recognizer = null;
		ToolbarListener listener = null;
		for(MouseListener l : panel.getMouseListeners())
		{
			if(l instanceof DragGestureRecognizer) recognizer = (DragGestureRecognizer)l;
			if(l instanceof ToolbarListener) listener = (ToolbarListener)l;
		}
		MouseEvent press = new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, p.x, p.y, 1, false, MouseEvent.BUTTON1);
		listener.mouseMoved(press);
		listener.dragGestureRecognized(new DragGestureEvent(recognizer, DnDConstants.ACTION_MOVE, p, Collections.singletonList(press))
		{
			public void startDrag(Cursor cursor, Transferable transferable, DragSourceListener dsl)
			{
				dragged = transferable;
			}
		});
		return dragged;
	}

	private DropTargetDragEvent over(DropTarget target, Point p)
	{
		return new DropTargetDragEvent(target.getDropTargetContext(), p, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE);
	}

	/**
	 * Drags the item over the panel, following the point p as the items zoom, until the line
	 * stands at x lineX, and drops it there.
	 */
	private void dropAt(JToolBarPanel panel, Item2D item, Supplier<Point> p, IntSupplier lineX) throws Exception
	{
		DropTarget target = panel.getDropTarget();
		target.dragEnter(over(target, p.get()));
		waitFor("the line", () -> {
			target.dragOver(over(target, p.get()));
			return pixel(panel, lineX.getAsInt(), 40) == BLACK;
		});
		drop(target, item, p.get());
	}

	private void drop(DropTarget target, Item2D item, Point p)
	{
		target.drop(new DropTargetDropEvent(target.getDropTargetContext(), p, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE)
		{
			public Transferable getTransferable()
			{
				return item;
			}
		});
	}

	private String names(Vector<Item> items)
	{
		String names = "";
		for(Item item : items)
		{
			names += ((Item2D)item).getAction().getValue(ActionRunWinProg.NAME);
		}
		return names;
	}

	@Test
	public void dragAnItemAlongTheBarMovesItAndSavesTheOrder() throws Exception
	{
		String folder = tmp.getRoot().getPath() + "/bar";
		DynamicToolBar bar = new DynamicToolBar(new DefautToolbarRenderer(), folder);
		for(String name : new String[] { "a", "b", "c", "d" })
		{
			bar.addItem2D(item(new ActionRunWinProg(name, "true"), true));
		}
		JToolBarPanel panel = bar.getToolbar();
		panel.setWindowsSize(1000);
		Item2D a = bar.getItem2D(0), c = bar.getItem2D(2), d = bar.getItem2D(3);

		// on the first half of c: the line stands before c, and a goes there
		assertSame(a, dragFrom(panel, new Point(a.getBasePosition().x + 30, 30)));
		dropAt(panel, a, () -> new Point(c.getPosition().x + c.getPreferredSize().width / 4, 30), () -> c.getPosition().x - 6);
		assertEquals("bacd", names(bar.getLstItem()));

		// past the middle of the last item: b goes after it
		assertSame(bar.getItem2D(0), dragFrom(panel, new Point(bar.getItem2D(0).getBasePosition().x + 30, 30)));
		dropAt(panel, bar.getItem2D(0), () -> new Point(d.getPosition().x + d.getPreferredSize().width * 3 / 4, 30),
				() -> d.getPosition().x + d.getPreferredSize().width + 5);
		assertEquals("acdb", names(bar.getLstItem()));
		assertEquals("acdb", names(new DynamicToolBar(new DefautToolbarRenderer(), folder).getLstItem()));

		// dropped on a bar with no items: it is appended there
		JToolBarPanel empty = new DynamicToolBar().getToolbar();
		DropTarget target = empty.getDropTarget();
		target.dragEnter(over(target, new Point(100, 30)));
		drop(target, d, new Point(100, 30));
		assertSame(d, empty.getItem(0));
	}

	@Test
	public void theLogoutItemCannotBeDragged()
	{
		DynamicToolBar bar = new DynamicToolBar(new DefautToolbarRenderer(), icon(), new ActionRunWinProg("logout", "true"));
		assertNull(dragFrom(bar.getToolbar(), new Point(40, 130)));
	}
}
