/*
 * A second DynamicToolBar built on the same folder gets back, in order, the items the first one
 * added, with actions that still run. No save is called, so each add and remove must be written by
 * the bar itself.
 */
package toolbar.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static toolbar.ToolbarTesting.BLACK;
import static toolbar.ToolbarTesting.hover;
import static toolbar.ToolbarTesting.item;
import static toolbar.ToolbarTesting.mouse;
import static toolbar.ToolbarTesting.pixel;
import static toolbar.ToolbarTesting.waitFor;

import java.awt.event.MouseEvent;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import action.ActionRunWinProg;
import toolbar.DynamicToolBar;
import toolbar.JToolBarPanel;
import toolbar.item.Item2D;
import toolbar.utils.DefautToolbarRenderer;

public class ToolbarPersisterTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aToolbarMadeWithTheSameFolderGetsTheSavedItemsBack() throws Exception
	{
		String folder = tmp.getRoot().getPath() + "/saved";
		DynamicToolBar first = new DynamicToolBar(new DefautToolbarRenderer(), folder);
		// A new folder holds no saved file, so the first bar starts empty.
		assertTrue(first.getLstItem().isEmpty());
		for(String name : new String[] { "a", "b", "c" })
		{
			File touched = new File(tmp.getRoot(), name);
			first.addItem2D(item(new ActionRunWinProg(name, "touch " + touched.getAbsolutePath()), true));
		}

		DynamicToolBar second = new DynamicToolBar(new DefautToolbarRenderer(), folder);
		assertEquals(3, second.getLstItem().size());
		for(int i = 0; i < 3; i++)
		{
			assertEquals("abc".substring(i, i + 1), second.getItem2D(i).getAction().getValue(ActionRunWinProg.NAME));
		}
		JToolBarPanel panel = second.getToolbar();
		panel.setWindowsSize(1000);
		Item2D b = second.getItem2D(1);
		hover(panel, b.getBasePosition().x + 30, 30);
		waitFor("b fully zoomed in its selector", () -> b.getRatio() == 1.5
				&& pixel(panel, b.getPosition().x + 45, b.getPosition().y) == BLACK);
		// Clicking the middle of zoomed b, 45 px into it, runs its restored action.
		mouse(panel, MouseEvent.MOUSE_CLICKED, b.getPosition().x + 45, 45, MouseEvent.BUTTON1);
		waitFor("b's action run", () -> new File(tmp.getRoot(), "b").exists());

		second.removeItem(0);
		// A third bar on the folder sees the removal made through the second.
		assertEquals(2, new DynamicToolBar(new DefautToolbarRenderer(), folder).getLstItem().size());
	}
}
