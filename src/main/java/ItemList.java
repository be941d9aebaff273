import javax.microedition.lcdui.Graphics;

public final class ItemList
{
  /** Whether the list can scroll. */
  public static boolean scrollable;

  /** Index of the first visible item row. */
  public static int firstVisible;

  /** Index of the last visible item row. */
  public static int lastVisible;

  /** Number of rows visible at once. */
  public static int visibleRows;

  /** Selected item index in the array. */
  public static int cursor;

  /** Previous cursor (for redraw routine). */
  public static int previousCursor;

  /** Item row scroll offset (pixels). */
  public static int scrollY;

  /** Base {@link #scrollY}. */
  public static int baseY;

  /** Number of rows that can scroll out of view. */
  public static int scrollRange;

  /** Current list height (pixels). */
  public static int listHeight;

  /** Maximum visible rows. */
  public static int maxVisible = 6;

  /** Space between items. */
  static final int itemSpacing = 0;

  /** Item row height. */
  public static final int rowHeight;

  /** Text indices of the list items. */
  public static int[] items;

  /** Index of the text drawn above the list, or -1 for none. */
  public static int headlineIndex;

  /** If {@link #cursor} moved. */
  public static boolean cursorMoved;

  /** Raised when the visible rows scrolled. */
  public static boolean needsRedraw;

  /** Raised when the cursor moved; cleared on the next frame. */
  public static boolean dirty;

  public static void open()
  {
    Engine.setState(7);
  }

  static
  {
    // Row pitch is one and a half times metrics[1], so 12 gives 18. This runs at class load, so
    // TextRenderer.metrics must already be filled.
    rowHeight = (TextRenderer.metrics[1] + (TextRenderer.metrics[1] >> 1));
  }

  public static void setup(int[] items, int cursor, int headlineIndex)
  {
    ItemList.items = items;
    ItemList.cursor = cursor;
    scrollable = (maxVisible < ItemList.items.length);
    // This takes the smaller of maxVisible and the item count, so 9 items give 6 rows and a
    // scrollRange of 3. An empty array gives 0 rows and lastVisible -1, so nothing is drawn.
    visibleRows = maxVisible < ItemList.items.length ? maxVisible
      : ItemList.items.length;
    firstVisible = 0;
    lastVisible = visibleRows - 1;
    listHeight = visibleRows * rowHeight + (visibleRows - 1) * itemSpacing;
    ItemList.headlineIndex = headlineIndex;
    // Centres the list in the space below image 6, then adds half a row because rows are drawn
    // vertically centred. Example: image 40, screen 320, 6 rows of 18: 40 + 140 - 54 + 9 = 135.
    scrollY = (Engine.images[6].getHeight()
      + ((ScreenLayout.screenHeight - Engine.images[6].getHeight()) >> 1))
      - (listHeight >> 1) + (rowHeight >> 1);
    baseY = scrollY;
    scrollRange = maxVisible < items.length ? items.length - maxVisible : 0;
    dirty = false;
  }

  public static boolean update(Graphics g)
  {
    if (dirty)
    {
      dirty = false;
    }

    drawList(g);
    if (Engine.isKeyPressed(8448 /*DOWN*/))
    {
      // cursor changed; notify drawList()
      cursorMoved = true;
      dirty = true; Engine.fullRedraw = true;
      // save prev cursor; move next
      previousCursor = cursor;
      cursor = cursor < items.length - 1 ? cursor + 1 : 0;
      // scroll if needed
      if (scrollable)
        if (cursor == 0)
        {
          // scroll to top; raise needs redraw
          firstVisible = 0;
          lastVisible = visibleRows - 1;
          scrollY = baseY;
          needsRedraw = true;
        }
        else if (cursor > lastVisible)
        {
          // scroll down; raise needs redraw
          lastVisible = cursor;
          firstVisible = lastVisible - visibleRows + 1;
          // Rows are drawn at scrollY plus j row pitches, so scrollY stays equal to baseY minus
          // firstVisible pitches. Moving the window down one row raises scrollY one pitch, which
          // keeps row firstVisible on the same screen line.
          scrollY -= (rowHeight + itemSpacing);
          needsRedraw = true;
        }
    }
    else if (Engine.isKeyPressed(4100 /*UP*/))
    {
      cursorMoved = true;
      dirty = true; Engine.fullRedraw = true;
      previousCursor = cursor;
      cursor = cursor > 0 ? cursor - 1 : items.length - 1;
      if (scrollable)
        if (cursor == items.length - 1)
        {
          lastVisible = items.length - 1;
          firstVisible = lastVisible - visibleRows + 1;
          // Wrapping to the last item puts the window at its final position, firstVisible =
          // scrollRange. So scrollY is set absolutely, to the value that scrolling down
          // scrollRange times would reach.
          scrollY = baseY - scrollRange * (rowHeight + itemSpacing);
          needsRedraw = true;
        }
        else if (cursor < firstVisible)
        {
          firstVisible = cursor;
          lastVisible = firstVisible + visibleRows - 1;
          scrollY += (rowHeight + itemSpacing);
          needsRedraw = true;
        }
    }
    else if (Engine.isKeyPressed(196640 /* selection confirmed */))
      return true;
    // Only the confirm key returns true; the caller reads cursor.
    return false;
  }

  private static void drawList(Graphics g)
  {
    int y;

    // background and headline are drawn only on a full redraw
    if (Engine.fullRedraw)
    {
      drawFrame(g);
      // draw headline text above the list
      if (headlineIndex != -1)
      {
        TextRenderer.setStyle(1);
        TextRenderer.drawWrapped(g, Engine.texts[headlineIndex],
          10,
          Engine.images[6].getHeight(),
          ScreenLayout.screenWidth - 20,
          scrollY - Engine.images[6].getHeight(),
          Graphics.HCENTER);
      }
    }

    // A headline pushes every row down one row height.
    y = scrollY + (headlineIndex == -1 ? 0 : rowHeight);
    for (int j = firstVisible; j <= lastVisible; j++)
    {
      // draw on a full redraw, for the current and the previous
      // cursor, or after scrolling
      if (Engine.fullRedraw || j == cursor || (cursorMoved && j == previousCursor) ||
          needsRedraw)
      {
        // markers on both sides of the selected item
        if (j == cursor)
        {
          g.drawImage(Engine.images[7],
            ScreenLayout.centerX - (TextRenderer.stringWidth(Engine.texts[items[j]]) >> 1) - 10 - 5, y + j *
            (rowHeight + itemSpacing),
            Graphics.HCENTER | Graphics.VCENTER);
          g.drawImage(Engine.images[7],
            ScreenLayout.centerX + (TextRenderer.stringWidth(Engine.texts[items[j]]) >> 1) + 10 + 5, y + j *
            (rowHeight + itemSpacing),
            Graphics.HCENTER | Graphics.VCENTER);
        }
        TextRenderer.setStyle(j == cursor ? 1 : 0);
        TextRenderer.drawString(g, Engine.texts[items[j]],
          ScreenLayout.centerX,
          y + j * (rowHeight + itemSpacing),
          Graphics.HCENTER | Graphics.VCENTER);
      }
    }

    if (Engine.fullRedraw)
      Engine.fullRedraw = false;
    if (cursorMoved)
      cursorMoved = false;
    if (needsRedraw)
      needsRedraw = false;
  }

  private static void drawFrame(Graphics g)
  {
    Engine.drawBackground(g);
  }
}
