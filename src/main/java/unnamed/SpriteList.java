package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The SpriteList is an extension of the Vector class that contains
 * a dynamic list of Sprites.
 *
 *
 * @see java.util.Vector
 */
public class SpriteList extends Vector {
    /**
     * The playfield on which the sprites are
     * rendered.
     */
    public Sprite.SpriteArea playfield;

    /**
     * Creates a new SpriteList object inside the
     * specified Playfield.
     *
     * @param p The playfield in which the sprites are contained.
     */
    public SpriteList(Sprite.SpriteArea p) {
        // The list starts with room for 20 sprites and grows 5 at a time.
        super(20, 5);
        playfield = p;
    }

    /**
     * Renders all Sprites in the list, as well as the playfield.
     *
     * @param g Graphics handle for the current screen.
     */
    public void paint(Graphics g) {
        // The playfield is painted first, and list order is paint order, so lower depths are drawn
        // underneath.
        playfield.paint(g);
        for (int ind = 0; ind < size(); ind++) {
            try{
            ((Sprite.Actor) elementAt(ind)).paint(g);
            }catch(Exception e){}
        }
    }

    /**
     * Inserts the given sprite into the ordered list according to Sprite depth.
     *
     * @param n The Sprite to be added to the SpriteList.
     *
     * @return The index to which the sprite was inserted.
     */
    public int insertSorted(Sprite.Actor n) {
        // dm starts at d+1, so an empty list skips the adjustment below and inserts at 0.
        int m = 0, p = 0, q = size(), d = n.getDepth(), dm = d + 1;

        while (p < q) {
            m = (p + q) / 2;
            dm = ((Sprite.Actor) elementAt(m)).getDepth();
            if (d < dm) {
                q = m;
            } else {
                p = m + 1;
            }
            if (d == dm) { // stop at the first sprite with the same depth
                break;
            }


        }
        // m is the last index probed, and a new sprite with a depth at least as deep goes right
        // after it. An equal depth lands just after the first equal sprite found.
        if (d >= dm) {
            m++;
        }

        insertElementAt(n, m);
        // Callers use the index to correct a running loop position.
        return m;
    }
}
