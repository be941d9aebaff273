import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The game canvas: a loop that paints a frame about every 50 ms into an off-screen image and
 * dispatches on the state: 7 the item list, 8 the board.
 */
public final class Engine extends Canvas implements Runnable, TextLayoutTable, CommandListener
{
  /** Pictures: 0 the board, 1 the hand sheet, 6 the banner, 7 the list marker. */
  public static Image[] images = new Image[8];

  /** Texts of the current language, one a line of its text file. */
  public static String[] texts;

  /** Language: 0 English, 1 Russian. */
  public static int language;

  /** Raised when the whole screen must be drawn again. */
  public static boolean fullRedraw;

  /** Current state. */
  public static int state;

  /** Keys pressed before this frame, one bit a key; cleared after the frame. */
  static int keys;

  /** The off-screen frame, kept between frames. */
  static Image frame;

  /** The text box where the player types the text to spell. */
  static TextBox question;

  public Engine()
  {
    setFullScreenMode(true);
    frame = Image.createImage(getWidth(), getHeight());
  }

  public static void setState(int newState)
  {
    state = newState;
    fullRedraw = true;
  }

  /** Whether a key of the mask was pressed before this frame. */
  public static boolean isKeyPressed(int mask)
  {
    return (keys & mask) != 0;
  }

  /** Fills the screen and draws the banner. */
  public static void drawBackground(Graphics g)
  {
    g.setColor(0x301808);
    g.fillRect(0, 0, ScreenLayout.screenWidth, ScreenLayout.screenHeight);
    g.drawImage(images[6], ScreenLayout.centerX, 0, Graphics.HCENTER | Graphics.TOP);
  }

  /** Loads the texts of the current language. */
  static void loadTexts() throws IOException
  {
    Reader in = new InputStreamReader(Engine.class.getResourceAsStream(textFiles[language]),
      "UTF-8");
    Vector lines = new Vector();
    StringBuffer line = new StringBuffer();
    for (int c = in.read(); c != -1; c = in.read())
      if (c == '\n')
      {
        lines.addElement(line.toString());
        line.setLength(0);
      }
      else if (c != '\r')
        line.append((char) c);
    in.close();
    texts = new String[lines.size()];
    lines.copyInto(texts);
  }

  /** Opens the main menu: Ask, Hand speed, Language, Exit under its headline. */
  static void mainMenu()
  {
    ItemList.setup(new int[] {0, 1, 2, 3}, 0, 4);
    ItemList.open();
  }

  public void run()
  {
    try
    {
      loadTexts();
      images[0] = Image.createImage("/img/board.png");
      images[1] = Image.createImage("/img/hand.png");
      images[6] = Image.createImage("/img/banner.png");
      images[7] = Image.createImage("/img/marker.png");
      ScreenLayout.computeLayout();
      Board.originX = ScreenLayout.centerX;
      Board.originY = ScreenLayout.centerY;
      TextAnimator.cursor = new Cursor(images[1]);
      TextAnimator.reset();
      mainMenu();
      Graphics g = frame.getGraphics();
      while (true)
      {
        // keys and commands wait while a frame is painted
        synchronized (this)
        {
          update(g);
          keys = 0;
        }
        repaint();
        serviceRepaints();
        Thread.sleep(50);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** Paints one frame of the current state. */
  static void update(Graphics g) throws IOException
  {
    switch (state)
    {
    case 7:
      if (ItemList.update(g))
        choose();
      break;
    case 8:
      drawBackground(g);
      Board.draw(g);
      // the idle hand waits on the board for the confirm key
      if (TextAnimator.update())
        TextAnimator.reset();
      else if (TextAnimator.state == 0 && isKeyPressed(196640))
        mainMenu();
      TextAnimator.draw(g);
      break;
    }
  }

  /** Acts on the entry chosen in the list that is open, known by its headline. */
  static void choose() throws IOException
  {
    switch (ItemList.headlineIndex)
    {
    case 4:
      if (ItemList.cursor == 0)
      {
        question = new TextBox(texts[10], "", 64, TextField.ANY);
        question.addCommand(new Command(texts[11], Command.OK, 1));
        question.setCommandListener(OUIJAMIDlet.myGame);
        Display.getDisplay(OUIJAMIDlet.midlet).setCurrent(question);
      }
      else if (ItemList.cursor == 1)
      {
        int speed = 0;
        while (ScreenLayout.speedLevels[speed] != ScreenLayout.moveSpeed)
          speed++;
        ItemList.setup(new int[] {5, 6, 7}, speed, 1);
        ItemList.open();
      }
      else if (ItemList.cursor == 2)
      {
        ItemList.setup(new int[] {8, 9}, language, 2);
        ItemList.open();
      }
      else
        OUIJAMIDlet.midlet.notifyDestroyed();
      break;
    case 1:
      ScreenLayout.moveSpeed = ScreenLayout.speedLevels[ItemList.cursor];
      mainMenu();
      break;
    case 2:
      language = ItemList.cursor;
      loadTexts();
      TextAnimator.reset();
      mainMenu();
      break;
    }
  }

  /** The question's OK: the board spells the typed text. */
  public synchronized void commandAction(Command c, Displayable d)
  {
    TextAnimator.reset();
    TextAnimator.setText(question.getString());
    setState(8);
    Display.getDisplay(OUIJAMIDlet.midlet).setCurrent(this);
  }

  protected void paint(Graphics g)
  {
    g.drawImage(frame, 0, 0, Graphics.TOP | Graphics.LEFT);
  }

  protected synchronized void keyPressed(int keyCode)
  {
    if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
      keys |= 1 << (keyCode - KEY_NUM0);
    else if (keyCode == -6)
      keys |= 1 << 17;
    else
      switch (getGameAction(keyCode))
      {
      case UP:
        keys |= 1 << 12;
        break;
      case DOWN:
        keys |= 1 << 13;
        break;
      case FIRE:
        keys |= 1 << 16;
        break;
      }
  }
}
