import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: creates the game canvas once, shows it and starts its loop.
 */
public final class OUIJAMIDlet extends MIDlet
{
  /** The game canvas. */
  public static Engine myGame;

  /** The running MIDlet, for the display and the menu's Exit. */
  public static OUIJAMIDlet midlet;

  protected void startApp()
  {
    if (myGame == null)
    {
      midlet = this;
      myGame = new Engine();
      Display.getDisplay(this).setCurrent(myGame);
      new Thread(myGame).start();
    }
  }

  protected void pauseApp()
  {
  }

  protected void destroyApp(boolean unconditional)
  {
  }
}
