import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the texts with the MIDP fonts.
 */
public final class TextRenderer
{
  /** Fonts by style: 0 plain, 1 the selected item and headlines. */
  static final Font[] fonts =
    {
      Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
      Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM)
    };

  /** Font metrics: [1] the line height. */
  public static int[] metrics = new int[2];

  /** Font of the current style. */
  static Font font = fonts[0];

  static
  {
    metrics[1] = font.getHeight();
  }

  public static void setStyle(int style)
  {
    font = fonts[style];
  }

  public static int stringWidth(String s)
  {
    return font.stringWidth(s);
  }

  /** Draws one line; Graphics.VCENTER centres the line on y. */
  public static void drawString(Graphics g, String s, int x, int y, int anchor)
  {
    if ((anchor & Graphics.VCENTER) != 0)
    {
      anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
      y -= font.getHeight() >> 1;
    }
    g.setFont(font);
    g.setColor(0xFFFFFF);
    g.drawString(s, x, y, anchor);
  }

  /**
   * Breaks the text at spaces into lines no wider than width and draws them down from y while
   * they fit in height, each placed across the box by anchor.
   */
  public static void drawWrapped(Graphics g, String s, int x, int y, int width, int height,
    int anchor)
  {
    x += (anchor & Graphics.HCENTER) != 0 ? width >> 1 : (anchor & Graphics.RIGHT) != 0 ? width : 0;
    int start = 0;
    while (start < s.length() && height >= font.getHeight())
    {
      // the line takes words while it stays within width, and at least one
      int end = wordEnd(s, start);
      while (end < s.length() && stringWidth(s.substring(start, wordEnd(s, end + 1))) <= width)
        end = wordEnd(s, end + 1);
      drawString(g, s.substring(start, end), x, y, anchor | Graphics.TOP);
      y += font.getHeight();
      height -= font.getHeight();
      start = end + 1;
    }
  }

  /** Index of the first space from index from, or the text's length. */
  private static int wordEnd(String s, int from)
  {
    int space = s.indexOf(' ', from);
    return space < 0 ? s.length() : space;
  }
}
