package unnamed;

import java.util.Random;

/**
 * The CollisionSpriteList is an extension of the SpriteList class
 * and is responsible for maintaining a list of MovingSprites and handling
 * collision detection between them.
 *
 * @see SpriteList
 *
 */
public class CollisionSpriteList extends SpriteList {
    private int width;
    private int height;
    private int ranOff;
    /**
     * The classes are taken from throwaway instances for exact == checks below, so subclasses do
     * not match.
     */
    private Class BowlsClass = (new BowlsSprite()).getClass();
    private Class BowlAnimClass = (new BowlAnimSprite()).getClass();
    public Random random;

    /**
     * Creates a new CollisionSpriteList object inside the
     * specified Playfield.
     *
     * @param p The playfield in which the sprites are contained.
     */
    public CollisionSpriteList(Playfield p) {
        super(p);

        width = p.getWidth();
        height = p.getHeight();
        random = new Random();
    }

    /**
     * Randomly knocks the resting sprite at ind2 sideways, depending on
     * its offset from the sprite at ind1.
     *
     * @return Always false.
     */
    public boolean bounceBetween(int ind1, int ind2) {
        
        MovingSprite ms1 = (MovingSprite) elementAt(ind1);
        MovingSprite ms2 = (MovingSprite) elementAt(ind2);

        // Only a pin with no vertical speed can be knocked by another pin.
        if (ms2.getDy() == 0) {
            int k;
            k = ms2.getX() + ms2.getWidth() / 2 - (ms1.getX() + ms1.getWidth() / 2);
            
            if (k >= -7 || k <= 7) {
                // This sets the odds that the pin is knocked. slideStartX 0 gives 5-2/4=5, a
                // 1-in-5 chance. |slideStartX| 6 gives 5-8/4=3, a 1-in-3 chance.
                int chance = 5 - (Math.abs(BowlingCanvas.slideStartX) + 2) / 4;                        
                        
                if (Math.abs(random.nextInt()) % chance == 0) {
                    // The sideways speed grows with the offset and takes its sign. |k| of 7 or
                    // more gives 6, 5..6 gives 3, 3..4 gives 2, and -2..2 gives 0.
                    if (k <= -7) 
                        ms2.setVelocity(-6, ms1.getDy());
                    else 
                        if(k >= 7)
                            ms2.setVelocity(6, ms1.getDy());
                        else 
                            if(k<= -5) 
                                ms2.setVelocity(-3, ms1.getDy());
                            else 
                                if(k >= 5)
                                    ms2.setVelocity(3, ms1.getDy());
                                else 
                                    if (k < -2)
                                        ms2.setVelocity(-2, ms1.getDy());
                                    else 
                                        if (k > 2)
                                            ms2.setVelocity(2, ms1.getDy());
                                        else
                                            ms2.setVelocity(0, ms1.getDy());
                    if(!ms2.isAnimating()) {
                        ms2.resetFrame();
                    }
                    // State 1 marks the pin as knocked, which makes updateSprites spawn its
                    // animation.
                    ms2.setState(1);          
                }
            }
            
        }
        // The method returns false, so the caller keeps the position the pin moved to.
        return false;
    }

    /**
     * Updates all the Sprites in the list, removing those that have
     * died, and checks for collisions with other Sprites.
     */
    public void updateSprites() {
        // The index is advanced by hand because a removal shifts later elements down. Each
        // continue therefore skips the increment.
        int ind = 0;
        
        while (ind < size()) {
            try{            
                MovingSprite ms = (MovingSprite) elementAt(ind);
                
                Class MSClass = ms.getClass();
                
                int x = ms.getX();
                // The position is taken before update() moves the sprite, so it can be restored
                // after a collision.
                int y = ms.getY();

                int flags = ms.update();

                // bit 1 marks a dead sprite
                if ((flags & 1) == 1) {
                    removeElementAt(ind);
                    continue;
                }
                // Pin animations are dropped whenever play is not suspended.
                if (!BowlingCanvas.suspended && MSClass == BowlAnimClass) {
                    removeElementAt(ind);
                    continue;
                }
                // Switching kind from 1 to 2 lets each knocked pin spawn only one animation.
                if (MSClass == BowlsClass && ms.getState() <= 1 && ms.getKind() == 1) {
                        
                    // ranOff is an even number from 0 to 22 and becomes the animation's first
                    // frame. BowlAnimSprite advances only from even frames.
                    ranOff = ((Math.abs(random.nextInt()) % 12) * 2);                        
                    ms.setKind(2);
                        
                        
                    MovingSprite s2 = new BowlAnimSprite(ms.getX()
                                                          + ms.getWidth() / 2
                                                          - BowlAnimSprite.image.getWidth()
                                                            / 28,
                                                          ms.getY()
                                                          +
                                                          ms.getHeight() /
                                                          2
                                                          -
                                                          BowlAnimSprite.image.getHeight() /
                                                          2,
                                                          178, 194, 24,
                                                          ms.getDx() / 4,
                                                          ms.getDy() / 4,
                                                          ranOff);
                    // If the new sprite lands at or before ind, the current sprite shifts up by
                    // one, and ind++ keeps pointing at it.
                    if (insertSorted(s2) <= ind)
                        ind++;
                        
                }
                if (MSClass == BowlsClass && (BowlingCanvas.suspended)) {
                    int other = findOverlappingBowl(ms);
                    if (other >= 0 && bounceBetween(ind, other)) {
                        ms.moveTo(x, y);
                    }
                }
                
                ind++;
            }catch(Exception e){ind++;}
        }
    }

    /**
     * Finds a pin in the list that overlaps the given sprite.
     *
     * @param ms The sprite to check for collisions.
     *
     * @return Index of the sprite with which a collision was detected,
     *         or -1 if no collision was detected.
     */
    public int findOverlappingBowl(MovingSprite ms) {
        int ind1;

        for (ind1 = 0; ind1 < size(); ind1++) {
            try{
            MovingSprite ms2 = (MovingSprite) elementAt(ind1);
            // Only other pins are tested, never the sprite itself.
            if (ms2 != ms && ms2.getClass() == BowlsClass) {

                if (ms.overlaps(ms2)) {
                    return ind1;
                }

            }
            }catch(Exception e){}
        }
        return -1;
    }
}
