package toolbar;

import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import toolbar.item.Item2D;

/**
 * What the toolbar tests share: items, mouse events and a look at what the panel paints.
 */
public class ToolbarTesting
{
	public static final int BLACK = Color.BLACK.getRGB();

	/**
	 * A 60 px green disc, clear at its edges.
	 */
	public static ImageIcon icon()
	{
		BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = image.createGraphics();
		g2.setColor(Color.GREEN);
		g2.fillOval(4, 4, 52, 52);
		g2.dispose();
		return new ImageIcon(image);
	}

	public static Item2D item(AbstractAction action, boolean removable)
	{
		return new Item2D(icon(), action, removable);
	}

	public static void mouse(JToolBarPanel panel, int id, int x, int y, int button)
	{
		panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), 0, x, y, 1, false, button));
	}

	/**
	 * Puts the mouse over the panel at x, y, which wakes the animation thread.
	 */
	public static void hover(JToolBarPanel panel, int x, int y)
	{
		mouse(panel, MouseEvent.MOUSE_ENTERED, x, y, MouseEvent.NOBUTTON);
		mouse(panel, MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON);
	}

	/**
	 * Waits for the animation thread or a process, 5 seconds at most.
	 */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 5000;
		while(!condition.getAsBoolean())
		{
			if(System.currentTimeMillis() > end) fail("never happened: " + what);
			Thread.sleep(10);
		}
	}

	/**
	 * The colour at x, y of what the panel paints on white.
	 */
	public static int pixel(JToolBarPanel panel, int x, int y)
	{
		BufferedImage image = new BufferedImage(1000, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, 1000, 100);
		panel.paintComponent(g2);
		g2.dispose();
		return image.getRGB(x, y);
	}
}
