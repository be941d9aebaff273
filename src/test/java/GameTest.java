import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Runs the MIDlet in MicroEmulator's headless launcher and plays it through key presses sent to
 * the display, as the emulator sends a player's keys, while the game's own loop paints frames.
 */
public class GameTest
{
  /** Buttons of the emulated phone. */
  static final String UP = "UP", DOWN = "DOWN", FIRE = "SELECT", LEFT_SOFT = "SOFT1",
    RIGHT_SOFT = "SOFT2", KEY_8 = "8";

  /** The emulator's access to the MIDlet's display. */
  static DisplayAccess display;

  /** Presses and releases a button of the phone, as the emulator does for a player's key. */
  static void push(String name)
  {
    J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
    for (Object button : DeviceFactory.getDevice().getButtons())
      if (((J2SEButton) button).getName().equals(name))
      {
        input.buttonPressed((J2SEButton) button, '\0');
        input.buttonReleased((J2SEButton) button, '\0');
      }
  }

  @BeforeClass
  public static void start()
  {
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "OUIJAMIDlet"});
    waitFor(() -> Engine.state == 7);
    display = MIDletBridge.getMIDletAccess(OUIJAMIDlet.midlet).getDisplayAccess();
  }

  static void waitFor(BooleanSupplier condition)
  {
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean())
    {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.yield();
    }
  }

  /** Presses a key and waits until the frames have shown the given list entry selected. */
  static void press(String button, int headlineIndex, int cursor)
  {
    push(button);
    waitFor(() -> Engine.state == 7 && ItemList.headlineIndex == headlineIndex
      && ItemList.cursor == cursor && Engine.keys == 0);
  }

  /** Board position of a glyph of a table, as x,y. */
  static String at(int language, int glyph)
  {
    short[] position = ScreenLayout.glyphPositions[language][glyph];
    return (Board.originX + position[1]) + "," + (Board.originY + position[2]);
  }

  /**
   * Types a text into Ask's text box from the main menu, returns the positions where the hand
   * glowed, in order, and checks that it came back to rest and that confirm shows the main menu.
   */
  static List<String> spell(String text)
  {
    push(FIRE);
    waitFor(() -> display.getCurrent() instanceof TextBox);
    ((TextBox) display.getCurrent()).setString(text);
    push(RIGHT_SOFT);
    waitFor(() -> Engine.state == 8);
    List<String> glows = new ArrayList<String>();
    boolean glowing = false;
    for (long end = System.currentTimeMillis() + 30000; TextAnimator.state != 0; )
    {
      assertTrue("still spelling", System.currentTimeMillis() < end);
      synchronized (OUIJAMIDlet.myGame)
      {
        if (TextAnimator.state == 2 && !glowing)
          glows.add(TextAnimator.cursorX + "," + TextAnimator.cursorY);
        glowing = TextAnimator.state == 2;
      }
      Thread.yield();
    }
    int[] rest = Engine.language == 0 ? new int[] {1, 68} : new int[] {-4, 67};
    assertEquals((Board.originX + rest[0]) + "," + (Board.originY + rest[1]),
      TextAnimator.cursorX + "," + TextAnimator.cursorY);
    press(LEFT_SOFT, 4, 0);
    return glows;
  }

  @Test
  public void startShowsTheMainMenuInEnglish()
  {
    assertEquals(4, ItemList.headlineIndex);
    assertEquals("Ask the board", Engine.texts[ItemList.headlineIndex]);
    String[] entries = new String[ItemList.items.length];
    for (int i = 0; i < entries.length; i++)
      entries[i] = Engine.texts[ItemList.items[i]];
    assertEquals(Arrays.asList("Ask", "Hand speed", "Language", "Exit"), Arrays.asList(entries));
  }

  @Test
  public void longListScrollsDownOneRowAndWrapsUpToTheLast()
  {
    int pitch = ItemList.rowHeight + ItemList.itemSpacing;
    synchronized (OUIJAMIDlet.myGame)
    {
      ItemList.setup(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8}, 0, -1);
      ItemList.open();
    }
    for (int row = 1; row <= 6; row++)
      press(DOWN, -1, row);
    assertEquals(1, ItemList.firstVisible);
    assertEquals(ItemList.baseY - pitch, ItemList.scrollY);
    synchronized (OUIJAMIDlet.myGame)
    {
      ItemList.setup(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8}, 0, -1);
    }
    press(UP, -1, 8);
    assertEquals(3, ItemList.firstVisible);
    assertEquals(ItemList.baseY - ItemList.scrollRange * pitch, ItemList.scrollY);
    synchronized (OUIJAMIDlet.myGame)
    {
      Engine.mainMenu();
    }
  }

  @Test
  public void confirmActsOnTheSelectedEntry()
  {
    press(KEY_8, 4, 1);
    press(FIRE, 1, 1);
    press(LEFT_SOFT, 4, 0);
  }

  @Test
  public void askSpellsTheTextGlyphByGlyph()
  {
    assertEquals(Arrays.asList(at(0, 'H' - 'A'), at(0, 'I' - 'A'), at(0, 35)), spell("Hi 0"));
    assertEquals(Arrays.asList(at(0, 36)), spell("yes"));
    assertEquals(Arrays.asList(), spell(""));
  }

  /** Opens Hand speed from the main menu and moves its cursor one entry up from level. */
  static void speedUp(int level)
  {
    press(KEY_8, 4, 1);
    press(FIRE, 1, level);
    press(UP, 1, (level + 2) % 3);
    press(FIRE, 4, 0);
  }

  @Test
  public void fastHandTakesFewerFramesForTheSameLeg()
  {
    speedUp(1);
    spell("A");
    int fast = Math.abs(TextAnimator.velocityY);
    speedUp(0);
    spell("A");
    int slow = Math.abs(TextAnimator.velocityY);
    speedUp(2);
    // the leg back to rest moves further a frame, so it takes fewer frames
    assertTrue(fast > slow);
  }

  @Test
  public void russianShowsItsTextsAndSpellsOnItsTable()
  {
    press(DOWN, 4, 1);
    press(DOWN, 4, 2);
    press(FIRE, 2, 0);
    press(DOWN, 2, 1);
    press(FIRE, 4, 0);
    assertEquals("Спросить", Engine.texts[0]);
    assertEquals(Arrays.asList(at(1, 'Д' - 'А'), at(1, 0), at(1, 32)), spell("Да 1"));
    press(DOWN, 4, 1);
    press(DOWN, 4, 2);
    press(FIRE, 2, 1);
    press(UP, 2, 0);
    press(FIRE, 4, 0);
  }
}
