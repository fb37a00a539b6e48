/*
 * Checks DynamicToolBar and its JToolBarPanel by dispatching mouse and component events straight
 * to the panel, then reading item ratios, positions and the pixels the panel paints. Zoom and
 * scroll run on the toolbar's animation thread, so those checks poll with waitFor for up to five
 * seconds instead of asserting at once. Actions are ActionRunWinProg commands: "true" has no
 * visible effect, while "touch" on a temporary file proves an action ran once the file appears.
 * Most tests set the window size by hand, as the bar is not shown in a frame.
 */
package toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static toolbar.ToolbarTesting.BLACK;
import static toolbar.ToolbarTesting.hover;
import static toolbar.ToolbarTesting.icon;
import static toolbar.ToolbarTesting.item;
import static toolbar.ToolbarTesting.mouse;
import static toolbar.ToolbarTesting.pixel;
import static toolbar.ToolbarTesting.waitFor;

import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import action.ActionRunWinProg;
import toolbar.item.Item;
import toolbar.item.Item2D;
import toolbar.utils.DefautToolbarRenderer;

/**
 * The default renderer gives 60 px items, zoomed up to 90 px.
 */
public class DynamicToolBarTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Every item is removable and named "item 0", "item 1" and so on, so a name matches its rank.
	 */
	private DynamicToolBar bar(int items, int windowsSize)
	{
		DynamicToolBar bar = new DynamicToolBar();
		for(int i = 0; i < items; i++)
		{
			bar.addItem2D(item(new ActionRunWinProg("item " + i, "true"), true));
		}
		bar.getToolbar().setWindowsSize(windowsSize);
		return bar;
	}

	@Test
	public void hoverZoomsTheItemUnderTheMouseAndDrawsItsSelector() throws Exception
	{
		DynamicToolBar bar = bar(4, 1000);
		JToolBarPanel panel = bar.getToolbar();
		Item2D over = bar.getItem2D(2);
		// With 60 px items, base x + 30 and y 30 is the middle of the item.
		Point centre = new Point(over.getBasePosition().x + 30, 30);
		hover(panel, centre.x, centre.y);
		// A ratio of 1.5 is the 90 px zoom of a 60 px item; x + 45 is the middle of the zoomed
		// item, on its top row, where the selector's black line is expected.
		waitFor("item 2 fully zoomed in its selector", () -> over.getRatio() == 1.5
				&& pixel(panel, over.getPosition().x + 45, over.getPosition().y) == BLACK);
		assertEquals(1.0, bar.getItem2D(0).getRatio(), 0);
		// The neighbour of the hovered item is only partly zoomed, while item 0, two items away,
		// keeps its normal size.
		assertTrue(bar.getItem2D(1).getRatio() > 1 && bar.getItem2D(1).getRatio() < 1.5);
		assertSame(over, panel.getItemUnderTheMouse(centre));
		assertNotEquals(BLACK, pixel(panel, bar.getItem2D(0).getPosition().x + 30, bar.getItem2D(0).getPosition().y));
	}

	@Test
	public void barLongerThanTheWindowScrollsTowardsTheMouse() throws Exception
	{
		// Six 60 px items do not fit in a 200 px window: x 185 first lies over item 2, and
		// hovering there scrolls until item 5 is under it.
		DynamicToolBar bar = bar(6, 200);
		JToolBarPanel panel = bar.getToolbar();
		Point nearTheEnd = new Point(185, 30);
		assertSame(bar.getItem2D(2), panel.getItemUnderTheMouse(nearTheEnd));
		hover(panel, nearTheEnd.x, nearTheEnd.y);
		waitFor("the last item scrolled under the mouse", () -> panel.getItemUnderTheMouse(nearTheEnd) == bar.getItem2D(5));
	}

	@Test
	public void leftClickRunsTheItemsAction() throws Exception
	{
		File touched = new File(tmp.getRoot(), "touched");
		DynamicToolBar bar = new DynamicToolBar();
		bar.addItem2D(item(new ActionRunWinProg("touch", "touch " + touched.getAbsolutePath()), true));
		bar.getToolbar().setWindowsSize(1000);
		// The first item starts at x 10, so x 40 falls inside it.
		mouse(bar.getToolbar(), MouseEvent.MOUSE_CLICKED, 40, 30, MouseEvent.BUTTON1);
		waitFor("the file touched", touched::exists);
	}

	@Test
	public void rightClickOffersRemoveOnRemovableItemsOnly() throws Exception
	{
		DynamicToolBar bar = bar(2, 1000);
		Item2D fixed = item(new ActionRunWinProg("fixed", "true"), false);
		bar.addItem2D(fixed);
		JToolBarPanel panel = bar.getToolbar();
		JFrame frame = new JFrame();
		try
		{
			// A popup menu needs a component that is showing, so the bar is framed and shown on
			// the event thread first.
			SwingUtilities.invokeAndWait(() -> {
				frame.add(bar);
				frame.pack();
				frame.setVisible(true);
				Item2D first = bar.getItem2D(0);
				mouse(panel, MouseEvent.MOUSE_CLICKED, 40, 30, MouseEvent.BUTTON3);
				// The right click's popup heads the menu selection path; its first entry is the
				// Remove action.
				JPopupMenu menu = (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0];
				((JMenuItem)menu.getComponent(0)).doClick();
				// Hiding the menu empties the selection path, so the later check sees only what
				// the second right click opened.
				menu.setVisible(false);
				assertFalse(bar.getLstItem().contains(first));
				assertEquals(2, bar.getLstItem().size());

				mouse(panel, MouseEvent.MOUSE_CLICKED, fixed.getPosition().x + 30, 30, MouseEvent.BUTTON3);
				// A non-removable item opens no popup, so the path stays empty.
				assertEquals(0, MenuSelectionManager.defaultManager().getSelectedPath().length);
			});
		}
		finally
		{
			frame.dispose();
		}
	}

	@Test
	public void removingByRankLaysTheBarOutAgain() throws Exception
	{
		DynamicToolBar bar = bar(5, 1000);
		// items added and removed while the animation thread runs leave it running; the mouse
		// moves, or the thread's passes would not walk the list
		hover(bar.getToolbar(), 5, 30);
		Item2D extra = item(new ActionRunWinProg("extra", "true"), true);
		for(long x = 0, end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; x++)
		{
			bar.addItem2D(extra);
			mouse(bar.getToolbar(), MouseEvent.MOUSE_MOVED, (int)(x % 100), 30, MouseEvent.NOBUTTON);
			bar.removeItem2D(extra);
		}
		// Removing by rank shifts the rest down; the item now at rank 2 must still zoom under the
		// mouse at its new base position.
		bar.removeItem(0);
		Item over = bar.getLstItem().get(2);
		Point centre = new Point(over.getBasePosition().x + 30, 30);
		hover(bar.getToolbar(), centre.x, centre.y);
		waitFor("the item under the mouse fully zoomed", () -> over.getRatio() == 1.5
				&& bar.getToolbar().getItemUnderTheMouse(centre) == over);

		Item2D fixed = item(new ActionRunWinProg("fixed", "true"), false);
		bar.addItem2D(fixed);
		// removeItem2D refuses a non-removable item and returns false.
		assertFalse(bar.removeItem2D(fixed));
		assertTrue(bar.removeItem2D(bar.getItem2D(0)));
		// After the first item goes, its successor is laid out again at x 10, the first slot.
		assertEquals(10, bar.getItem2D(0).getBasePosition().x);
		bar.removeAll();
		assertTrue(bar.getLstItem().isEmpty());
	}

	@Test
	public void followsTheSideItIsDockedOn() throws Exception
	{
		DynamicToolBar bar = bar(2, 1000);
		JToolBarPanel panel = bar.getToolbar();
		bar.setOrientation(DynamicToolBar.VERTICAL);
		bar.setLocation(300, 0);
		// The bar is in no frame, so componentMoved is called directly: vertical at x 300 counts
		// as docked east, at x 0 as west.
		bar.componentMoved(new ComponentEvent(bar, ComponentEvent.COMPONENT_MOVED));
		assertEquals(JToolBarPanel.EAST, panel.getOrientation());
		assertEquals(bar.getItem2D(0).getBasePosition().x, bar.getItem2D(1).getBasePosition().x);
		// Vertical items share an x and stack downwards.
		assertTrue(bar.getItem2D(1).getBasePosition().y > bar.getItem2D(0).getBasePosition().y);

		bar.setLocation(0, 0);
		bar.componentMoved(new ComponentEvent(bar, ComponentEvent.COMPONENT_MOVED));
		assertEquals(JToolBarPanel.WEST, panel.getOrientation());

		bar.setOrientation(DynamicToolBar.HORIZONTAL);
		bar.setLocation(0, 300);
		bar.componentMoved(new ComponentEvent(bar, ComponentEvent.COMPONENT_MOVED));
		assertEquals(JToolBarPanel.SOUTH, panel.getOrientation());
		assertEquals(bar.getItem2D(0).getBasePosition().y, bar.getItem2D(1).getBasePosition().y);

		// emptied while vertical, the bar keeps its height as its length; the queued resize runs
		// first
		bar.setOrientation(DynamicToolBar.VERTICAL);
		bar.setSize(100, 400);
		bar.componentMoved(new ComponentEvent(bar, ComponentEvent.COMPONENT_MOVED));
		SwingUtilities.invokeAndWait(() -> {});
		bar.removeAll();
		// 390 is 10 px less than the 400 px height set above.
		assertEquals(390, panel.getPreferredSize().height);
	}

	@Test
	public void clickOnTheLogoutItemRunsItsAction() throws Exception
	{
		File touched = new File(tmp.getRoot(), "logout");
		DynamicToolBar bar = new DynamicToolBar(new DefautToolbarRenderer(), icon(),
				new ActionRunWinProg("logout", "touch " + touched.getAbsolutePath()));
		// No items are added, so the click at 40, 130 lands on the logout item made from the icon
		// and action.
		mouse(bar.getToolbar(), MouseEvent.MOUSE_CLICKED, 40, 130, MouseEvent.BUTTON1);
		waitFor("the file touched", touched::exists);
	}
}
