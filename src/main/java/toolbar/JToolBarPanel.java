package toolbar;

import action.ActionRemoveItem;
import action.ActionRunWinProg;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ConcurrentModificationException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import sun.awt.shell.ShellFolder;

import toolbar.item.Indicator;
import toolbar.item.Item;
import toolbar.item.Item2D;
import toolbar.listener.ToolbarListener;
import toolbar.save.ToolbarPersister;
import toolbar.utils.ToolBarRenderer;

/**
 * Items are drawn and zoomed by hand with a null layout. A thread started in the constructor
 * animates them while the mouse is over the panel.
 */
public class JToolBarPanel extends JPanel implements Runnable {

	/**
	 * List of item to draw on toolbar
	 */
	private Vector<Item> lstItem;
	
	/**
	 * margin around every item
	 */
	private final Insets insets = new Insets(2,5,2,5);
	
	/**
	 * Horizontal windows size if toolbar is horizontal 
	 * vertical size if toolbar is vertical 
	 */
	private int windowsSize = 0;
	
	/**
	 * Windows height if toolbar is horizontal
	 */
	private int windowsHeight = 0;
	
	/**
	 * Windows width if toolbar is vertical
	 */
	private int windowsWidth = 0;
	
	/**
	 * the total length of the bar with all its items
	 */
	private int barSize	= 0;
	
	/**
	 * translation of all item
	 */
	private int translation = 0;
	
	/**
	 * to store the last tranlation (to recalculate the pos of the logout button)
	 */
	private int lasttranslation = 0;
	
	/**
	 * save last mouse pos
	 */
	private int lastmousepos = 0;
	
	/**
	 * true when the mouse is inside the panel
	 */
	private boolean mouseOnPanel = false;
	
	/**
	 * the preferred size depending on the orientation of the toolbarpanel
	 */
	private Dimension preferredSize = new Dimension(0, 0);
	
	// normal icon size is the size of the item where they aren't over the mouse
	private int normalIconSize;
	
	// ratio of normal item
	private final double NORMAL_RATIO = 1;
	
	/**
	 * Overwritten in both constructors with maxIconSize / normalIconSize, e.g. 48 / 32 = 1.5.
	 */
	private double MAX_RATIO = 1.5;
	
	// distance max where an icon start to zoon
	private final int NORMAL_RATIO_DIST = 100;
	
	// size of the zone where the icon starts and stop zooming
	private final int MAX_RATIO_DIST = 2;
	
	// refresh rate (millis)
	private final int WAIT_TIME = 10;
	
	// Stop inertia movement : when the cursor is in the central zone
	private final int STOP_ZONE = 60;
	
	// speed reduction to reduce the speed of screen translation
	private final int SPEED_REDUCTION = 40;
		
	public static final int WEST = 1 ;
	
	public static final int EAST = 2 ;
	
	public static final int NORTH = 3 ;
	
	public static final int SOUTH = 4;
	
	/**
	 * The current orientation of the toolbar
	 */
	private int orientation = NORTH;
	
	/**
	 * drag and drop Indicator
	 */
	private Indicator dndindic = null;
	private Item2D lastItemUnder = null;
	private boolean lastPlaceDropping = false;
	
	// size of the drag and drop indicator
	private final int INDIC_SIZE = 2;

	// ToolbarListener to control every mouse action
	private ToolbarListener tbl = new ToolbarListener(this);
	
	private ToolbarPersister tp = null;
	
	private ToolBarRenderer tbr = null;
	
	// Logout object
	private Item2D logout;
	
	/**
	 * Create the toolbar (loading the saved items if folderName is given) and start animations
	 */
	public JToolBarPanel(String folderName, ToolBarRenderer tbr){
		this.tbr = tbr;
		// The cast comes before the division so two int sizes do not truncate the ratio to 1.
		MAX_RATIO = (double) tbr.maxIconSize() / tbr.normalIconSize();
		initAndStart(tbr.normalIconSize(), folderName);
	}
	
	
	/**
	 * Create the toolbar (loading the saved items if folderName is given) and start animations
	 * create a logout item at the right place
	 * with the action actionLogout
	 * the toolbarpanel calls the action when logout button is clicked
	 */
	public JToolBarPanel(String folderName, ToolBarRenderer tbr,
			ImageIcon log,AbstractAction actionLogout){
		this.tbr = tbr;
		// The logout item is kept outside lstItem, so it is never laid out, zoomed or saved with
		// the other items.
		logout = new Item2D(log,actionLogout,false);
		initLogOut(log);
		
		MAX_RATIO = (double) tbr.maxIconSize() / tbr.normalIconSize();
		
		initAndStart(tbr.normalIconSize(), folderName);
	}
	
	private void initLogOut(ImageIcon log){
		logout.setTbr(this.tbr);
		logout.getBaseDimension().width = log.getIconWidth();
		logout.getBaseDimension().height = log.getIconHeight();
		logout.getPosition().x = 10;
		logout.getPosition().y = 100;
		logout.setRatio(1);
	}
		

	
	/**
	 * init values and start animations
	 * @param folderName
	 */
	private void initAndStart(int normalIconSize, String folderName){
		this.normalIconSize = normalIconSize;
		
		this.setLayout(null);
		
		addMouseMotionListener(tbl);
		addMouseListener(tbl);
		
		setOpaque(true);
		
		// The indicator is as long as a fully zoomed item, e.g. 32 * 1.5 = 48 px.
		this.dndindic = new Indicator(INDIC_SIZE, (int)(normalIconSize * MAX_RATIO));
		
		// With no folder, tp stays null and no change is ever saved.
		if (folderName != null) {
			tp = new ToolbarPersister(folderName);
			lstItem = tp.load();
		}
		else{
			lstItem = new Vector<Item>();
		}
		
		// The thread never ends. It parks in wait() whenever the mouse is off the panel.
		new Thread(this).start();
	}
	
	public Item2D getLogout(){
		return logout;
	}

	/**
	 * add an item the lst of item
	 * @param item
	 */
	public void addItem(Item item){
		// A new item starts unzoomed. The animation thread adjusts its ratio on the next pass.
		item.setRatio(NORMAL_RATIO);
		lstItem.add(item);
		init();
		resizeAndPlaceItem(true);
		repaint();
		if (tp !=null)
			tp.save(lstItem);
	}

	/**
	 * return the item of rank i
	 */
	public Item getItem(int i){
		return this.lstItem.get(i);
	}
	
	/**
	 * return the item list
	 */
	public Vector<Item> getLstItem(){
		return this.lstItem;
	}
	
	
	/**
	 * add an item the lst of item
	 * @param item
	 * @param index the index in the lst of item
	 */
	public void addItem(Item item, int index){
		item.setRatio(NORMAL_RATIO);
		lstItem.add(index, item);
		init();
		resizeAndPlaceItem(true);
		repaint();
		if (tp !=null)
			tp.save(lstItem);
	}
	
	/**
	 * Remove an item
	 * @param item
	 */
	public boolean removeItem(Item item){
		if (item.isRemovable()){
			int pos = lstItem.indexOf(item);
			// When the last item goes, the one before becomes the last and is given the full zoom
			// an edge item gets.
			if (pos == lstItem.size()-1 && lstItem.size() > 1){
				this.lstItem.get(this.lstItem.size()-2).setRatio(MAX_RATIO);
			}
			boolean removeOK = lstItem.remove(item);
			init();
			resizeAndPlaceItem(true);
			repaint();
			if (tp !=null)
				tp.save(lstItem);
			return removeOK;
		}
		return false;
	}
	
	/**
	 * 
	 * @param index of the item to remove
	 */
	public void removeItem(int index){
		if (lstItem.get(index).isRemovable()){
			// repair the priority to the last item
			if (index == lstItem.size()-1 && lstItem.size() > 1){
				this.lstItem.get(this.lstItem.size()-2).setRatio(MAX_RATIO);
			}
			lstItem.remove(index);
			init();
			resizeAndPlaceItem(true);
			repaint();
			if (tp !=null)
				tp.save(lstItem);
		}
	}
	
	/**
	 * This function removes all item in the toolbar
	 */
	public void removeAllItem(){
		this.lstItem.removeAllElements();
		this.windowsHeight			= 0;
		this.windowsWidth 			= 0;
		this.barSize 				= 0;
		this.translation 			= 0;
		this.lasttranslation 		= 0;
		this.lastmousepos 			= 0;
		tbl.reset();
		init();
		resizeAndPlaceItem(true);
		repaint();
		if (tp !=null)
			tp.save(lstItem);
	}
	
	/**
	 * init the barsize
	 */
	private void init(){
		
		// Each item starts left+left after the previous one, and the bar grows by left + size +
		// right per item. With insets 5 and 32 px items, the items sit at x 10 and 52. Two items
		// give barSize 5 + 84 + 5 + 16 = 110.
		int pos = this.insets.left;
		this.windowsHeight			= 0;
		this.windowsWidth 			= 0;
		this.barSize 				= this.insets.left;
		
		if (!lstItem.isEmpty()){
			for(Item item : lstItem){
			
				pos += this.insets.left;
				
				if (orientation!=NORTH && orientation!=SOUTH){
					item.getPosition().x = this.insets.top;
					item.getPosition().y = pos;
					
					item.getBasePosition().x = this.insets.top;
					item.getBasePosition().y = pos;
				
					pos += (item.getPreferredSize().height + this.insets.right);
					
					barSize += this.insets.left + item.getPreferredSize().height + this.insets.right;
				}
				else{
					item.getPosition().x = pos;
					item.getPosition().y = this.insets.top;
					
					item.getBasePosition().x = pos;
					item.getBasePosition().y = this.insets.top;
					
					pos += (item.getPreferredSize().width + this.insets.right);
					
					barSize += this.insets.left + item.getPreferredSize().width + this.insets.right;
				}
		
			}
			barSize += this.insets.right;
	
			double lastItemSize = 0;
			
			if (orientation==NORTH || orientation==SOUTH){
				lastItemSize = lstItem.get(lstItem.size()-1).getBaseDimension().width;
				windowsHeight = tbr.getThickness();
			}
			else{
				lastItemSize = lstItem.get(lstItem.size()-1).getBaseDimension().height;
				windowsWidth = tbr.getThickness();
			}
			
			// The bar is extended by half the last item's base length, e.g. 16 px for a 32 px
			// item.
			barSize += (int)(lastItemSize*NORMAL_RATIO/2);
		}
	}
	
	/**
	 * Resize and place the item to lay out well centered
	 */
	private void resizeAndPlaceItem(boolean forceReplacement){

		// This is the mouse's distance from the panel's centre. For windowsSize 400 and mouse at
		// 350 it is -150, which moves translation by -150 / 40 = -3 per pass.
		int mousediff = this.windowsSize / 2 - this.tbl.getMousepos();
		
		if (this.windowsSize < barSize){
			// the bar only scrolls when the mouse is outside the central zone
			if (Math.abs(mousediff) > STOP_ZONE / 2){
				translation += mousediff / SPEED_REDUCTION ;
				if (translation > 0) translation = 0;
				// Translation stays within [-(barSize - windowsSize), 0], e.g. [-200, 0] for a 600
				// px bar in a 400 px panel.
				if (translation < -(barSize - this.windowsSize)) translation = -(barSize - this.windowsSize);	
			}
		}
		else{
			// the whole bar fits, no translation
			translation = 0;
		}
		
		for(int i = 0 ; i < lstItem.size(); i++){
			setRatio(lstItem.get(i), i==0, i==lstItem.size()-1);
		}

		// Items are only re-placed when the mouse or translation changed, or when forced. This
		// keeps the 10 ms animation passes cheap.
		if (lastmousepos != this.tbl.getMousepos() || lasttranslation != translation || forceReplacement){
			int pos = this.insets.left;
			int offset = 0;

			for(Item item : lstItem){
				
				pos += this.insets.left;
								
				if (orientation==NORTH || orientation==SOUTH){
					// On SOUTH, items are aligned to the bottom edge of the panel thickness
					// instead of the top.
					offset = (orientation == SOUTH)?(this.windowsHeight - item.getPreferredSize().height - this.insets.bottom*2):0;
					item.getPosition().x = pos;
					item.getPosition().y = this.insets.top + offset;
					pos += item.getPreferredSize().width + this.insets.right;
				}else{
					offset = (orientation == EAST)?(this.windowsWidth - item.getPreferredSize().width - this.insets.bottom*2):0;
					item.getPosition().x = this.insets.top + offset;
					item.getPosition().y = pos;
					pos += item.getPreferredSize().height + this.insets.right;
				}
				if (item instanceof Item2D){
					((Item2D)item).setMouseOver((this.tbl.isDndRunning())?false:mouseOver(item,this.tbl.getMouseOverPoint()));
				}
			}
			if (this.logout != null && (orientation == NORTH || orientation==SOUTH)) {
				// Logout is painted inside the translated graphics, so its x is shifted by the
				// opposite of the translation change to keep it still on screen. When translation
				// goes from 0 to -3, x grows by 3.
				logout.getPosition().x = logout.getPosition().x + lasttranslation - translation;
			}
			if (this.tbl.isDndRunning()){
				replaceDNDIndicator();
			}
			lastmousepos = this.tbl.getMousepos();
			lasttranslation = translation;
		}
	}
	
	/**
	 * replace the indicator on the drag and drop
	 */
	private void replaceDNDIndicator(){

		// Between two items nothing is under the mouse, so the last item found is reused.
		Item2D item = getItemUnderTheMouse(this.tbl.getMouseOverPoint());
		lastPlaceDropping = false;
		if (item == null) item = this.lastItemUnder;// take the last item
		if (item !=null){
			if (orientation!=NORTH && orientation!=SOUTH){
				// Mouse coordinate relative to the item start, with translation removed. Past half
				// the item, the drop goes after it.
				if (this.tbl.getMouseOverPoint().y - item.getPosition().y - translation > item.getPreferredSize().height/2){
					if (this.lstItem.indexOf(item) == this.lstItem.size()-1){
						this.dndindic.getPosition().y = item.getPosition().y + this.insets.right + item.getPreferredSize().height;
						// Dropping past the last item appends instead of inserting. dndAdd and
						// dndMove read this flag.
						lastPlaceDropping = true;
					}
					else{
						item = (Item2D)this.lstItem.get(this.lstItem.indexOf(item)+1);
						this.dndindic.getPosition().y = item.getPosition().y - this.insets.right-1;
					}
				}
				else{
					this.dndindic.getPosition().y = item.getPosition().y - this.insets.right-1;
				}
				this.dndindic.getPosition().x = item.getPosition().x;
			}
			else{
				if (this.tbl.getMouseOverPoint().x - item.getPosition().x - translation > item.getPreferredSize().width/2){
					if (this.lstItem.indexOf(item) == this.lstItem.size()-1){
						this.dndindic.getPosition().x = item.getPosition().x + this.insets.right + item.getPreferredSize().width;
						lastPlaceDropping = true;
					}
					else{
						item = (Item2D)this.lstItem.get(this.lstItem.indexOf(item)+1);
						this.dndindic.getPosition().x = item.getPosition().x - this.insets.right-1;
					}
				}
				else{
					this.dndindic.getPosition().x = item.getPosition().x - this.insets.right-1;
				}
				this.dndindic.getPosition().y = item.getPosition().y;
			}
			// lastItemUnder ends as the item the drop goes before, unless lastPlaceDropping is
			// set.
			this.lastItemUnder = item;
		}
	}

	@Override
	public Dimension getPreferredSize(){
		// The same Dimension object is reused and refilled on every call: thickness across the
		// bar, windowsSize along it.
		if (orientation!=NORTH && orientation!=SOUTH){
			preferredSize.width = tbr.getThickness();
			preferredSize.height = windowsSize;
		}
		else{
			preferredSize.width = windowsSize;
			preferredSize.height = tbr.getThickness();
		}
		return preferredSize ;
	}
	
	/**
	 * Paint components
	 */
	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);		                       
		Graphics2D g2 = (Graphics2D)g;
		boolean itemRepainted = false;
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
		
		if (tbr != null){
			switch (this.orientation) {
			case WEST:
				tbr.paintBackgroundWest(g2);
				break;
			case EAST:
				tbr.paintBackgroundEast(g2);
				break;
			case NORTH:
				tbr.paintBackgroundNorth(g2);
				break;
			case SOUTH:
				tbr.paintBackgroundSouth(g2);
				break;
			default:
				break;
			}
		}
		
		// The translation is applied after the background is painted, so only the items scroll.
		if (orientation!=NORTH && orientation!=SOUTH){
			g2.translate(0,translation);
		}
		else{
			g2.translate(translation,0);
		}
		
		// The animation thread and the event thread both change lstItem. Painting restarts until
		// one full pass completes without a concurrent change.
		while(!itemRepainted){
			try{
				for (Item item : lstItem){	
					item.paintComponent(g2);
				}
				itemRepainted = true;
			}
			catch(ConcurrentModificationException e){
				// the list was modified during the paint: paint the items again
			}
		}

		if (this.tbl.isDndRunning()){
			this.dndindic.paintComponent(g2);
		}
		if (logout!=null){
			logout.paintComponent(g2);
			logout.getPreferredSize();
		}
	}
	
	/**
	 * Return true if Item is under the position (pos)
	 * @param position
	 */
	public boolean mouseOver(Item item, Point position){
		// Item positions are stored without translation, so it is added on the bar's axis. Points
		// exactly on an edge are not over the item.
		if (orientation!=NORTH && orientation!=SOUTH){
			if (position.x        >  item.getPosition().x &&
				position.x  	  < (item.getPosition().x + item.getPreferredSize().width) &&
				position.y        >  item.getPosition().y + translation &&
				position.y        < (item.getPosition().y + item.getPreferredSize().height + translation) ){
				return true;	
			}
		}
		else{
			if (position.x        >  (item.getPosition().x + translation) &&
				position.x  	  < (item.getPosition().x + item.getPreferredSize().width + translation) &&
				position.y        >  item.getPosition().y                 &&
				position.y        < (item.getPosition().y + item.getPreferredSize().height)){
				return true;	
			}
		}
		return false;
	}
	
	/**
	 * return the Item2D under the position pos
	 * @param pos
	 * @return null if nothing under the mouse (exclusion zone)
	 */
	public Item2D getItemUnderTheMouse(Point pos){
		// Only Item2D entries are returned. Logout is tested after the list items.
		for (Item item : lstItem){	
			if (mouseOver(item,pos) && item instanceof Item2D){
				return (Item2D)item;
			}
		}
		if (this.logout != null){
			if (mouseOver(this.logout, pos)){
				return this.logout;
			}
		}
		return null;
	}
	
	
	/**
	 * set the ratio of the item depending on the mouse position
	 * @param item
	 */
	private void setRatio(Item item, boolean first, boolean last){	
		int distFromMouse = 0;
		
		if (orientation!=NORTH && orientation!=SOUTH){
			// Signed distance from the item's base centre, shifted by translation, to the mouse.
			// With base x 10, width 32 and mouse at 50, it is 26 - 50 = -24.
			distFromMouse = (int)((item.getBasePosition().y + item.getBaseDimension().getHeight()*NORMAL_RATIO/2)) + translation - this.tbl.getMousepos();
		}
		else{
			distFromMouse = (int)((item.getBasePosition().x + item.getBaseDimension().getWidth()*NORMAL_RATIO/2)) + translation - this.tbl.getMousepos();
		}
		int absDistFromMouse = Math.abs(distFromMouse);
		// The first item stays fully zoomed while the mouse is before it, and the last one while
		// the mouse is past it.
		if ((first && distFromMouse > 0) || (last && distFromMouse < 0)){
			item.setRatio(MAX_RATIO);
		}
		else if (absDistFromMouse >= NORMAL_RATIO_DIST){
			item.setRatio(NORMAL_RATIO);
		}
		else if (absDistFromMouse <= MAX_RATIO_DIST){
			item.setRatio(MAX_RATIO);
		}
		else{
			// (x1 , y1) = (NORMAL_RATIO_DIST , 1)
			// (x2 , y2) = (MAX_RATIO_DIST , MAX_RATIO)
			double a = (1-MAX_RATIO) / (NORMAL_RATIO_DIST - MAX_RATIO_DIST);
			// With MAX_RATIO 1.5 and a distance of 50: a = -0.5 / 98 ≈ -0.0051, so the ratio is ≈
			// 1.245. The clamps keep every result within [1, MAX_RATIO].
			double ratio = a * absDistFromMouse + MAX_RATIO;
			if (ratio > MAX_RATIO) 	ratio = MAX_RATIO;
			if (ratio < NORMAL_RATIO) ratio = NORMAL_RATIO;
			item.setRatio(ratio);
		}
	}

	/**
	 * return the orientation of the toolbarPanel
	 */
	public int getOrientation() {
		return orientation;
	}

	
	/**
	 * orientation of the jtoolbarpanel
	 * recalculate the location of all items
	 * @param orientation
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		// The indicator line runs across the bar: vertical on a horizontal bar and horizontal on a
		// vertical one.
		this.dndindic.setOrientation((orientation==NORTH || orientation==SOUTH)?DynamicToolBar.VERTICAL:DynamicToolBar.HORIZONTAL);
		this.init();
		this.resizeAndPlaceItem(true);
	}
	
	/**
	 * Set the pixel size of the windows (width if orientation is horizontal, height if vertical) minus the border (10px)
	 * @param windowsSize
	 */
	public void setWindowsSize(int windowsSize) {
		// DynamicToolBar passes its width or height less 10 px.
		this.windowsSize = windowsSize;
		this.init();
		this.resizeAndPlaceItem(true);
	}

	
	/**
	 * Animations in the thread ;)
	 */
	@Override
	public void run() {
		while(true){
			try{
				resizeAndPlaceItem(false);
				repaint();
				Thread.sleep(WAIT_TIME);
				// mouseOnPanel is read after a pass, so one more pass runs after the mouse leaves
				// before the thread waits. It is read under the lock, so no notify of an enter is
				// lost.
				synchronized(this){
					if (!mouseOnPanel){
						wait();
					}
				}
			}catch (InterruptedException e){
				// An interrupt is only logged, and the loop goes on.
				System.err.println(e);
			}catch (ConcurrentModificationException | ArrayIndexOutOfBoundsException e){
				// the list was modified during the pass: the next pass places the items again
			}
		}
	}

	/**
	 * Function called by the listener to enable mouse animation
	 */
	public void enterTheToolbar(){
		// The flag is set before notify so the woken thread keeps looping instead of waiting
		// again.
		this.mouseOnPanel = true;
		synchronized(this){
			notify();
		}
	}
	
	/**
	 * Function called by the listener to disable mouse animation
	 */
	public void exitTheToolbar(){
		this.mouseOnPanel = false;
		
		// Hover highlights are cleared here because the thread stops re-placing items once the
		// mouse is gone.
		for (Item item : lstItem){
			if (item instanceof Item2D){
				((Item2D)item).setMouseOver(false);
			}
		}
		if (this.logout != null){
			this.logout.setMouseOver(false);
		}
		repaint();
		
	}
	
	/**
	 * show a menu to delete the item on right click
	 * @param p
	 */
	public void rightClick(Point p){
		Item2D item = getItemUnderTheMouse(p);
		if (item != null && item.isRemovable()){
			JPopupMenu menu = new JPopupMenu();
			ActionRemoveItem removeAction = new ActionRemoveItem(this,item);
			menu.add(removeAction);
			menu.show(this,p.x,p.y);
		}
	}
	
	/**
	 * run an item on left click
	 * @param p
	 */
	public void leftClick(Point p){
		Item2D item = getItemUnderTheMouse(p);
		if (item != null){
			// The action always receives a null event.
			item.getAction().actionPerformed(null);
		}
	}
	

	/**
	 * Add an item that opens the dropped file
	 * @param file
	 * @throws FileNotFoundException 
	 */
	public void dndAdd(File file) throws FileNotFoundException {
		// The icon comes from the system shell. The item opens the file through rundll32, so this
		// runs only on Windows.
		ShellFolder shellFolder = ShellFolder.getShellFolder(file);
		ImageIcon icon = new ImageIcon(shellFolder.getIcon(true));
		Item2D item = new Item2D(icon, new ActionRunWinProg("Test",
				"rundll32 SHELL32.DLL,ShellExec_RunDLL " + file.getAbsolutePath()), true);
		item.setTbr(tbr);
		// Dropped items get the same square base size as items added through DynamicToolBar.
		item.getBaseDimension().width = normalIconSize;
		item.getBaseDimension().height = normalIconSize;

		// With no remembered item in the list (an empty bar, or it was removed), the item is
		// appended.
		if (this.lastPlaceDropping || !this.lstItem.contains(this.lastItemUnder)){
			this.addItem(item);
		}
		else
		{
			this.addItem(item,this.lstItem.indexOf(this.lastItemUnder));
		}
	}

	/**
	 * Function called on drag and drop move
	 * @param item
	 */
	public void dndMove(Item2D item){
		if (item != this.lastItemUnder){
			// The item is removed first, so the insertion index is taken from the shortened list.
			// Dropping an item on itself changes nothing.
			this.lstItem.remove(item);
			if (this.lastPlaceDropping || !this.lstItem.contains(this.lastItemUnder)){
				this.addItem(item);
			}
			else{
				this.addItem(item,this.lstItem.indexOf(this.lastItemUnder));
			}			
		}
	}
	
}
