package action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import toolbar.JToolBarPanel;
import toolbar.item.Item2D;

/**
 * Entry of the right click menu that removes its item from the toolbar.
 */
public class ActionRemoveItem extends AbstractAction
{
	private JToolBarPanel jtbp;
	private Item2D item;

	public ActionRemoveItem(JToolBarPanel jtbp, Item2D item)
	{
		super("Remove");
		this.jtbp = jtbp;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e)
	{
		jtbp.removeItem(item);
	}
}
