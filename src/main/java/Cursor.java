import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The hand: a sprite sheet of 35 equal frames side by side. Frames 0 to 29 are the glow frames,
 * six for each glyph code 0 to 4; frames 30 to 34 are the travel poses.
 */
public final class Cursor
{
  /** Glow frames for each glyph code. */
  static final int glowFrames = 6;

  /** The sprite sheet. */
  Image sheet;

  /** Width of one frame. */
  int frameWidth;

  /** First sheet frame of the current glow. */
  int glowStart;

  /** Current glow frame, counted from {@link #glowStart}. */
  int glowFrame;

  /** Glow loops left to play. */
  int loopsLeft;

  /** Raised after the last frame of the last loop. */
  public boolean done;

  public Cursor(Image sheet)
  {
    this.sheet = sheet;
    frameWidth = sheet.getWidth() / 35;
  }

  /** Draws a frame of the sheet centred on x, y with a Sprite transform. */
  public void drawFrame(Graphics g, int frame, int x, int y, int transform)
  {
    g.drawRegion(sheet, frame * frameWidth, 0, frameWidth, sheet.getHeight(), transform, x, y,
      Graphics.HCENTER | Graphics.VCENTER);
  }

  /** Starts the glow of a glyph code at its frame first, to play loops times. */
  public void startHighlight(int code, int first, int loops)
  {
    glowStart = code * glowFrames;
    glowFrame = first;
    loopsLeft = loops;
    done = false;
  }

  /** Moves the glow one frame on. */
  public void animate()
  {
    if (++glowFrame == glowFrames)
    {
      glowFrame = 0;
      done = --loopsLeft == 0;
    }
  }

  /** Draws the current glow frame. */
  public void drawAnimation(Graphics g, int x, int y)
  {
    drawFrame(g, glowStart + glowFrame, x, y, 0);
  }
}
