package toolbar.save;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import toolbar.item.Item;

/**
 * Saves the items of a toolbar in a folder, serialized, and loads them back.
 */
public class ToolbarPersister
{
	private File folder;
	private File file;

	public ToolbarPersister(String folderName)
	{
		this.folder = new File(folderName);
		this.file = new File(folder, "items.ser");
	}

	/**
	 * An empty list when nothing was saved yet.
	 */
	@SuppressWarnings("unchecked")
	public Vector<Item> load()
	{
		if(!file.exists()) return new Vector<Item>();
		try(ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
		{
			return (Vector<Item>)in.readObject();
		}
		catch(IOException | ClassNotFoundException e)
		{
			e.printStackTrace();
			return new Vector<Item>();
		}
	}

	public void save(Vector<Item> lstItem)
	{
		folder.mkdirs();
		try(ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
		{
			out.writeObject(lstItem);
		}
		catch(IOException io) { io.printStackTrace(); }
	}
}
