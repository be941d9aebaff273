/**
 * Holds per-language constants: the text resource path and pixel coordinates, where every array
 * has two entries indexed by language (0 or 1). Interface fields are implicitly public, static and
 * final, so any implementing class can read them unqualified.
 */
public interface TextLayoutTable
{

  /** Enum-like array of text files: 1 for each language. */
  static final String[] textFiles =
    {
      "/text/gtbEN.b",
      "/text/gtbRU.b"
    };

    static final int[] heights = 
    {
        58,
        58
    };

  /**
   * Language 1 is shifted by 49 pixels, e.g. 108 + 49 = 157.
   */
  static final public int[] fieldX = 
    {
      108,
      108 + 49
    };

    static final public int[] fieldY = 
    {
      109,
      109 + 49
    };

  static final public int[] hintX = 
  {
    108 + 100,
    108 + 100 + 49
  };

  static final public int[] hintY = 
  {
    109 + 100,
    109 + 100 + 49
  };

  static final public int[] labelX = 
     {
       108 + 192,
       108 + 194
     };

  static final public int[] labelY =
  {
    109 + 192,
    109 + 194
  };

  static final public int[] valueX = 
{
    108 + 234,
    108 + 236
  };

  static final public int[] valueY = 
{
    109 + 234,
    109 + 236
  };

    static final public int[] bottomX =
    {
        108 + 251,
        108 + 253,
    };

    static final public int[] bottomY =
    {
        (109 + 251),
        (109 + 253),
    };

    /**
     * Each footer row lies 12 pixels below the matching bottomY: 372 versus 360, and 374 versus
     * 362.
     */
    static final public int[] footerY =
    {
        (109 + 263),
        (109 + 265),
    };
}
