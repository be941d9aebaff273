import javax.microedition.lcdui.Graphics;

/**
 * The board: its letter rows and its picture, centred on the origin.
 */
public final class Board
{
  /** Board centre on the screen: X. */
  public static int originX;

  /** Board centre on the screen: Y. */
  public static int originY;

  /** The three letter rows of each layout, in the order of ScreenLayout.glyphPositions. */
  public static final char[][][] letterRows =
    {
      {
        "ABCDEFGHI".toCharArray(), "JKLMNOPQ".toCharArray(), "RSTUVWXYZ".toCharArray()
      },
      {
        "АБВГДЕЖЗИЙК".toCharArray(), "ЛМНОПРСТУФХ".toCharArray(), "ЦЧШЩЪЫЬЭЮЯ".toCharArray()
      }
    };

  /** Draws the board picture centred on the origin. */
  public static void draw(Graphics g)
  {
    g.drawImage(Engine.images[0], originX, originY, Graphics.HCENTER | Graphics.VCENTER);
  }
}
