import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Moves the hand across the board one glyph at a time. All state is static, so only one text is
 * spelt at once, and setText restarts it.
 */
public final class TextAnimator
{
  /** Cursor that draws the hand. */
  public static Cursor cursor;

  /** Index of the current char of the input text. */
  public static int charIndex;

  /** Current absolute cursor coords. */
  public static int cursorX, cursorY;

  /** Current absolute cursor coords, scaled 1000 times. */
  public static int scaledX, scaledY;

  /** Upper-cased text to spell out. */
  public static String inputText;

  /** Steps of the hand's path: glyph code and x, y offsets. */
  public static Vector letterSteps;

  /** Current step of the path. */
  public static int[] currentStep;

  /** Next position of the hand. */
  public static int[] nextStep;

  /** Index for {@link #letterSteps}. */
  public static int stepIndex;

  /** Whether the velocity must be recomputed for the next step. */
  public static boolean needsVelocity;

  /** Per-iteration velocity (scaled) on X and on Y. */
  public static int velocityX, velocityY;

  /** State: 0 idle, 1 travelling, 2 highlighting a glyph. */
  public static int state;

  /** Whether the idle hand is drawn at its lower resting position. */
  public static boolean highlighted;

  /** Initializes the fields. */
  public static void reset()
  {
    letterSteps = null;
    // The resting position must match the head and tail steps of buildSteps, offsets (1, 68) or
    // (-4, 67), so the first leg starts where the hand already is.
    cursorX = Board.originX + (Engine.language == 0 ? 1 : -4);
    cursorY = Board.originY + (Engine.language == 0 ? 68 : 67);
    highlighted = false;
    state = 0;
  }

  /** Starts spelling out the given text. */
  public static void setText(String str)
  {
    letterSteps = new Vector();
    // Upper-casing lets lower-case input fall into the glyph ranges. A null text throws here.
    inputText = str.toUpperCase();
    // velocityX and velocityY to compute
    needsVelocity = true;
    // on 1st stage
    state = 1;
    // first char is first
    charIndex = 0;
    // create the steps path
    buildSteps();
    // set initial step
    stepIndex = 0;
    currentStep = (int[]) letterSteps.elementAt(stepIndex);
    // set next step
    ++stepIndex;
    // The path always holds at least the head and tail, so element 1 exists even when no character
    // has a glyph.
    nextStep = (int[]) letterSteps.elementAt(stepIndex);
  }

  /**
   * Creating Vector of arrays [3] of ints: glyph code and x,y. Including
   * head and tail: the first and the last element are the resting
   * position, the ones between are the glyphs of the str.
   */
  private static void buildSteps()
  {
    // Any language other than 0 uses table 1.
    if (Engine.language == 0)
    {
      // run: [initial], [1st], ..., [last], [initial]
      // first is init
      int[] step =
        {
          2, 1, 68
        };
      letterSteps.addElement(step);
      // This matches the whole upper-cased text, so "yes" becomes one step to the yes target while
      // "YES!" is spelt letter by letter.
      if (inputText.equals("YES"))
      {
        step = new int[3];
          step[0] = ScreenLayout.glyphPositions[Engine.language][36][0];
          step[1] = ScreenLayout.glyphPositions[Engine.language][36][1];
          step[2] = ScreenLayout.glyphPositions[Engine.language][36][2];
        // 36 = 10 + 26, i.e. 'yes'
        letterSteps.addElement(step);
      }
      else if (inputText.equals("NO"))
      {
        step = new int[3];
          step[0] = ScreenLayout.glyphPositions[Engine.language][37][0];
          step[1] = ScreenLayout.glyphPositions[Engine.language][37][1];
          step[2] = ScreenLayout.glyphPositions[Engine.language][37][2];
        letterSteps.addElement(step);
      }
      else
        for (int i = 0; i < inputText.length(); i++)
        {
          // data of the next step
          step = new int[3];

          char c = inputText.charAt(i);
          // Characters without a glyph, such as spaces or punctuation, add no step. The path can
          // therefore hold only the head and tail.
          if ((c >= 'A' && c <= 'Z'))
          {
              step[0] = ScreenLayout.glyphPositions[Engine.language][c - 'A'][0];
              step[1] = ScreenLayout.glyphPositions[Engine.language][c - 'A'][1];
              step[2] = ScreenLayout.glyphPositions[Engine.language][c - 'A'][2];
            letterSteps.addElement(step);
          }
          else if (c >= '1' && c <= '9')
          {
              // Digits follow the 26 letters: '1' maps to 26 and '3' to 28. '0' comes after '9',
              // at 35.
              step[0] = ScreenLayout.glyphPositions[Engine.language][c - '1' + 26][0];
              step[1] = ScreenLayout.glyphPositions[Engine.language][c - '1' + 26][1];
              step[2] = ScreenLayout.glyphPositions[Engine.language][c - '1' + 26][2];
            letterSteps.addElement(step);
          }
          else if (c == '0')
          {
              step[0] = ScreenLayout.glyphPositions[Engine.language][35][0];
              step[1] = ScreenLayout.glyphPositions[Engine.language][35][1];
              step[2] = ScreenLayout.glyphPositions[Engine.language][35][2];
            letterSteps.addElement(step);
          }
        }
      // last is the resting position again
      step = new int[]
        {
          2, 1, 68
        };
      letterSteps.addElement(step);
    }
    else
    {
      // run: [initial], [1st], ..., [last], [initial]
      // first is init
      int[] step =
        {
          2, -4, 67
        };
      letterSteps.addElement(step);
      if (inputText.equals("YES"))
      {
        step = new int[3];
          step[0] = ScreenLayout.glyphPositions[Engine.language][42][0];
          step[1] = ScreenLayout.glyphPositions[Engine.language][42][1];
          step[2] = ScreenLayout.glyphPositions[Engine.language][42][2];
        letterSteps.addElement(step);
      }
      else if (inputText.equals("NO"))
      {
        step = new int[3];
          step[0] = ScreenLayout.glyphPositions[Engine.language][43][0];
          step[1] = ScreenLayout.glyphPositions[Engine.language][43][1];
          step[2] = ScreenLayout.glyphPositions[Engine.language][43][2];
        letterSteps.addElement(step);
      }
      else
        for (int i = 0; i < inputText.length(); i++)
        {
          // data of the next step
          step = new int[3];

          char c = inputText.charAt(i);

          // Cyrillic А to Я are contiguous in Unicode, 32 letters, giving indices 0 to 31. Ё lies
          // outside this range and adds no step.
          if ((c >= 'А' && c <= 'Я'))
          {
              step[0] = ScreenLayout.glyphPositions[Engine.language][c - 'А'][0];
              step[1] = ScreenLayout.glyphPositions[Engine.language][c - 'А'][1];
              step[2] = ScreenLayout.glyphPositions[Engine.language][c - 'А'][2];
            letterSteps.addElement(step);
          }
          else if (c >= '1' && c <= '9')
          {
              // Language 1 digits follow its 32 letters: '1' maps to 32 and '9' to 40. '0' maps to
              // 41, and yes and no are 42 and 43.
              step[0] = ScreenLayout.glyphPositions[Engine.language][c - '1' + 32][0];
              step[1] = ScreenLayout.glyphPositions[Engine.language][c - '1' + 32][1];
              step[2] = ScreenLayout.glyphPositions[Engine.language][c - '1' + 32][2];
            letterSteps.addElement(step);
          }
          else if (c == '0')
          {
              step[0] = ScreenLayout.glyphPositions[Engine.language][41][0];
              step[1] = ScreenLayout.glyphPositions[Engine.language][41][1];
              step[2] = ScreenLayout.glyphPositions[Engine.language][41][2];
            letterSteps.addElement(step);
          }
        }
      // last is the resting position again
      step = new int[]
        {
          2, -4, 67
        };
      letterSteps.addElement(step);
    }
  }

  /**
   * Advances the animation; returns true when the last step is reached.
   */
  public static boolean update()
  {
    switch (state)
    {
    case 1:
      // the 1st traveling stage: hand moves
      // Define the component of velocity (per-iter).
      // Will be used until destination is reached.
      if (needsVelocity)
      {
        // convert start x to scaledX
        scaledX = cursorX * 1000;
        // convert start y to scaledY
        scaledY = cursorY * 1000;
        // get deltaX between current step and next step
        int dX =
          (Board.originX + nextStep[1] -
          (Board.originX + currentStep[1])) * 1000;
        // negative if next is above
        int dY =
          (Board.originY + nextStep[2] -
          (Board.originY + currentStep[2])) * 1000;
        // get duration of the hand's travel from the source
        // cursor x to the target x, y
        int durX = ((dX >= 0 ? dX : -dX) / ScreenLayout.moveSpeed) + 1;
        // Each axis gets a frame count of distance / moveSpeed + 1; the +1 keeps the divisor
        // non-zero when a delta is zero. Both velocities use the longer count, so the hand travels
        // straight and arrives on both axes together. Example: dX 50 px and dY -20 px at speed
        // 3000 give 17 and 7 frames, so velocityX = 2941 and velocityY = -1176. A larger moveSpeed
        // means fewer frames.
        int durY = ((dY >= 0 ? dY : -dY) / ScreenLayout.moveSpeed) + 1;

        // apply the longest travel duration to have velocityX
        velocityX = dX / (durX > durY ? durX : durY);
        // apply the longest travel duration to have velocityY
        velocityY = dY / (durX > durY ? durX : durY);
        // velocity calculated; e.g. velocityX to add to x each iteration
        needsVelocity = false;
      }

      // animating the hand: update x,y
      // to proceed to the target x
      scaledX += velocityX;
      // convert the hand's x to cursorX
      cursorX = (scaledX + (velocityX > 0 ? 500 : - 500) ) / 1000;
      // cursor moves towards; do not exceed the target
      if (velocityX > 0)
      {
        // The position is rounded half a unit in the direction of motion. This covers the
        // sub-pixel remainder lost when the velocity was divided. The clamp then stops overshoot,
        // so the hand lands exactly on the target.
        if (cursorX > Board.originX + nextStep[1])
          cursorX = Board.originX + nextStep[1];
      }
      else if (cursorX < Board.originX + nextStep[1])
        cursorX = Board.originX + nextStep[1];
      // to proceed to the target y
      scaledY += velocityY;
      // convert the hand's y to cursorY
      cursorY = (scaledY + (velocityY > 0 ? 500 : - 500) ) / 1000;
      // cursor moves towards; do not exceed the target
      if (velocityY > 0)
      {
        if (cursorY > Board.originY + nextStep[2])
          cursorY = Board.originY + nextStep[2];
      }
      else if (cursorY < Board.originY + nextStep[2])
        cursorY = Board.originY + nextStep[2];

      // hand has got to the destination point?
      if (cursorX == ScreenLayout.centerX + nextStep[1] &&
          cursorY == Board.originY + nextStep[2])
      {
        // is next step an ending?
        if (stepIndex < letterSteps.size() - 1)
        {
          // set character to animate hand's glowing
          cursor.startHighlight(nextStep[0], 0, 1);
          // stop the hand and wait until the character
          // highlighted, the 2nd stage:
          state = 2;
        }
        else
          // at the ending, destination letter is
          // reached; the procedure ends here
          return true;
      }
      break;
    // Each glyph is reached in state 1 and highlighted in state 2, and the next leg starts from
    // it. The tail is never highlighted, because arriving there returns true instead.
    case 2:
      // the 2nd stay stage: hand highlights a glyph
      cursor.animate();
      // current glyph animated?
      if (cursor.done)
      {
        // Re-define the component of velocity.
        needsVelocity = true;
        // Switch to traveling stage.
        state = 1;
        // Set current step as the last means
        // but on with index change for the next step.
        currentStep = nextStep;
        // Set next step by incrementing index;
        // but now it could be the ending.
        ++stepIndex;
        // Next step.
        nextStep = (int[]) letterSteps.elementAt(stepIndex);
        char c;
        // skip chars that have no glyph in the current language
        while (((c = inputText.charAt(charIndex++)) < 'A' || c > 'Z' || Engine.language != 0)
            && (c < 'А' || c > 'Я' || Engine.language != 1)
            && (c < '1' || c > '9')
            && c != '0'
            && charIndex < inputText.length() - 1)
        {
        }
      }
      break;
    }
    // Returns false while idle, travelling or highlighting.
    return false;
  }

  /** Draws the text (glyphs) hand animating procedure. */
  public static void draw(Graphics g)
  {
    if (state == 0)
    {
      // An idle hand with highlighted set is drawn lower: 24 px for language 0 and 22 for language
      // 1.
      if (highlighted)
        cursor.drawFrame(
          g, 32,
          Board.originX + (Engine.language ==
           0 ? 1 : -4),
          Board.originY + (Engine.language == 0 ? 92 : 89), 0);
      else
        cursor.drawFrame(g, 32, cursorX, cursorY, 0);
    }
    else if (state == 1)
    {
      // The travel frame depends on the horizontal band around centerX: 32 within 10 px, 31 or 33
      // between 10 and 41 px left or right, and 30 or 34 further out. Bands are tested in order,
      // so a shared edge takes the earlier frame.
      if (cursorX >= ScreenLayout.centerX - 10 && cursorX <= ScreenLayout.centerX + 10)
      {
        cursor.drawFrame(g, 32, cursorX, cursorY, 0);
      }
      else if (cursorX >= ScreenLayout.centerX - 41 && cursorX <= ScreenLayout.centerX - 10)
      {
        cursor.drawFrame(g, 31, cursorX, cursorY, 0);
      }
      else if (cursorX >= 0 && cursorX <= ScreenLayout.centerX - 41)
      {
        cursor.drawFrame(g, 30, cursorX, cursorY, 0);
      }
      else if (cursorX >= ScreenLayout.centerX + 10 && cursorX <= ScreenLayout.centerX + 41)
      {
        cursor.drawFrame(g, 33, cursorX, cursorY, 0);
      }
      else
      {
        cursor.drawFrame(g, 34, cursorX, cursorY, 0);
      }
    }
    else if (state == 2)
      // draw hand highlighting a letter
      cursor.drawAnimation(g, cursorX, cursorY);
  }
}
