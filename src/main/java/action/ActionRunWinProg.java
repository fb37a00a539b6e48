package action;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

/**
 * Runs a command as a process of the system, such as the rundll32 command that opens a file
 * dropped on the toolbar.
 */
public class ActionRunWinProg extends AbstractAction
{
	private String command;

	public ActionRunWinProg(String name, String command)
	{
		super(name);
		this.command = command;
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			Runtime.getRuntime().exec(command);
		}
		catch(IOException io) { io.printStackTrace(); }
	}
}
