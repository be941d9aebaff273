/**
 * Layout values relative to screen size.
 */

public final class ScreenLayout
{

  /** Screen size: width. */
  public static int screenWidth;

  /** Screen size: height. */
  public static int screenHeight;

  /** Absolute center: X. */
  public static int centerX;

  /** Absolute center: Y. */
  public static int centerY;

  /** One-fourth of screen width. */
  public static int leftQuarterX;

  /** Also one-fourth of screen width. */
  public static int rightQuarterX;

  /** Centered start X of row 0 of board layout 0. */
  public static int startX00;

  /** Centered start X of row 1 of board layout 0. */
  public static int startX01;

  /** Centered start X of row 2 of board layout 0. */
  public static int startX02;

  /** Centered start X of row 0 of board layout 1. */
  public static int startX10;

  /** Centered start X of row 1 of board layout 1. */
  public static int startX11;

  /** Centered start X of row 2 of board layout 1. */
  public static int startX12;

  /** Hand speed. */
  public static short moveSpeed = 3000;

  /** Available hand speeds. */
  public static final short[] speedLevels =
    {
      4000, 3000, 2000
    };

  /** Glyph codes and hand positions for both languages. */
  public static final short[][][] glyphPositions =
    {
      {
        {0, -69, -57},
        {0, -55, -61},
        {1, -40, -66},
        {1, -26, -69},
        {2, -9, -71},
        {3, 8, -71},
        {3, 26, -70},
        {4, 41, -67},
        {4, 59, -62},
        {0, -71, -22},
        {0, -57, -27},
        {0, -41, -33},
        {1, -21, -37},
        {2, 2, -38},
        {3, 23, -37},
        {3, 39, -35},
        {4, 57, -32},
        {0, -77, 12},
        {0, -62, 6},
        {1, -46, 1},
        {1, -28, -2},
        {2, -8, -5},
        {3, 9, -4},
        {3, 35, -2},
        {4, 52, 2},
        {4, 68, 8},
        {0, -68, 36},
        {0, -56, 36},
        {1, -44, 36},
        {1, -29, 36},
        {1, -15, 36},
        {2, 1, 36},
        {3, 14, 36},
        {3, 29, 36},
        {4, 42, 36},
        {4, 58, 36},
        {0, -68, -97}, /*yes*/
        {4, 61, -97} /*no*/
      },
      /* hand paths for language 1 */
      {
        /***** cyrillic *******/
        {0, -86, -45, 0},
        {0, -73, -54, 0},
        {0, -59, -63, 0},
        {1, -43, -67, 0},
        {1, -28, -71, 0},
        {2, -9, -74, 0},
        {3, 7, -75, 0},
        {3, 26, -70, 0},
        {4, 41, -67, 0},
        {4, 58, -61, 0},
        {4, 74, -51, 0},
        {0, -89, -14, 0},
        {0, -73, -25, 0},
        {0, -57, -33, 0},
        {1, -37, -40, 0},
        {1, -21, -42, 0},
        {2, -6, -43, 0},
        {3, 12, -42, 0},
        {3, 26, -40, 0},
        {4, 44, -35, 0},
        {4, 61, -27, 0},
        {4, 74, -20, 0},
        {0, -86, 17, 0},
        {0, -73, 10, 0},
        {0, -60, 3, 0},
        {1, -40, -5, 0},
        {1, -20, -10, 0},
        {2, -2, -11, 0},
        {3, 19, -10, 0},
        {3, 32, -5, 0},
        {4, 46, -1, 0},
        {4, 68, 11, 0},
        {0, -67, 36, 0},
        {0, -58, 36, 0},
        {0, -44, 36, 0},
        {1, -31, 36, 0},
        {1, -15, 36, 0},
        {2, -3, 36, 0},
        {3, 12, 36, 0},
        {3, 24, 36, 0},
        {4, 37, 36, 0},
        {4, 52, 36, 0},
        {0, -74, -100, 0}, /*yes*/
        {4, 55, -100, 0} /*no*/
      }
    };

  /**
   * Computes values for the fields of {@link ScreenLayout}.
   */
  public static void computeLayout()
  {
    // Sizes are read once per call, so every field below reflects the canvas size at that moment.
    // myGame must already exist.
    screenWidth = OUIJAMIDlet.myGame.getWidth();
    screenHeight = OUIJAMIDlet.myGame.getHeight();

    // centerX is the horizontal anchor for list text and for the hand's frame bands.
    centerX = screenWidth >> 1;
    centerY = screenHeight >> 1;
    // Two shifts divide by four, so width 240 gives 60.
    leftQuarterX = (screenWidth >> 1) >> 1;
    rightQuarterX = (screenWidth >> 1) >> 1;
    // Glyphs in a row are 13 px apart, so n glyphs span (n - 1) * 13. The multiplication binds
    // before the shift, so 10 glyphs give 117 >> 1 = 58 and the row starts at centerX - 58. All
    // six Board.letterRows rows must exist here.
    startX00 = centerX -
      ( ( Board.letterRows[0][0].length - 1 ) * 13 >> 1 );
    startX01 = centerX -
      ( ( Board.letterRows[0][1].length - 1 ) * 13 >> 1 );
    startX02 = centerX -
      ( ( Board.letterRows[0][2].length - 1 ) * 13 >> 1 );
    startX10 = centerX -
      ( ( Board.letterRows[1][0].length - 1 ) * 13 >> 1 );
    startX11 = centerX -
      ( ( Board.letterRows[1][1].length - 1 ) * 13 >> 1 );
    startX12 = centerX -
      ( ( Board.letterRows[1][2].length - 1 ) * 13 >> 1 );
  }
}
