package example;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import toolbar.DynamicToolBar;
import toolbar.item.Item2D;

/**
 * A window with a DynamicToolBar docked north and a few items whose icons are drawn here. It
 * plays the host program's part, to try the toolbar.
 */
public class ToolbarExample
{
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("DynamicToolBar example");
			// The toolbar's animation thread never ends, so closing the window ends the program.
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setLayout(new BorderLayout());
			DynamicToolBar toolbar = new DynamicToolBar();
			Color colors[] = { Color.RED, Color.ORANGE, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA };
			for(int i = 0; i < colors.length; i++)
			{
				toolbar.addItem2D(new Item2D(icon(colors[i]), new PrintAction("item " + (i + 1)), true));
			}
			frame.add(toolbar, BorderLayout.NORTH);
			frame.setSize(700, 400);
			frame.setVisible(true);
		});
	}

	private static ImageIcon icon(Color color)
	{
		BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = image.createGraphics();
		g2.setColor(color);
		g2.fillOval(4, 4, 52, 52);
		g2.dispose();
		return new ImageIcon(image);
	}

	private static class PrintAction extends AbstractAction
	{
		PrintAction(String name)
		{
			super(name);
		}

		public void actionPerformed(ActionEvent e)
		{
			System.out.println(getValue(NAME) + " clicked");
		}
	}
}
