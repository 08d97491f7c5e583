/*
 * Holds four int resource ids as blank finals set once in a static block, so other classes read
 * them at run time.
 */
package app.res;

public abstract class ValueIds
{
    public static final int resource7F1400DA;
    public static final int resource7F140213;
    public static final int resource7F14021F;
    public static final int resource7F140220;

    static
    {
        resource7F1400DA = 2132017370;
        resource7F140213 = 2132017683;
        resource7F14021F = 2132017695;
        resource7F140220 = 2132017696;
    }
}
