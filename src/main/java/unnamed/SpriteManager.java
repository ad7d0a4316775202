/*
 * Per-tick update and collision handling for the lane's sprite list. updateSprites calls update on
 * each actor and drops those whose result has bit 1 set. It drops AnimatedBowl effects once
 * BowlingCanvas.inTransition is false, and spawns one AnimatedBowl effect for each fallen pin
 * (state 1 or less) still at stage 1. During a transition, it looks for another pin that each pin
 * collides with; pushSprite then gives a stationary struck pin a sideways speed picked from the
 * centre offset, at a random chance that rises with the spinner offset.
 */
package unnamed;

import java.util.Random;

public class SpriteManager extends SpriteList {
	private int areaX, areaY, spin;

        /**
         * Sample instances supply the exact classes compared with == below, so subclasses of
         * BowlSprite or AnimatedBowl do not match.
         */
        private Class pinClass = new BowlSprite().getClass();
        private Class effectClass = new AnimatedBowl().getClass();
        public Random random;
	
        public SpriteManager(Sprite.SpriteArea area) {
		super(area);
		areaX = area.getX(); areaY = area.getY();
                random = new Random();
	}
        
        /**
         * Both arguments are indices into this list: the moving sprite and the one it hit.
         */
        public boolean pushSprite(int instigator, int victim) {
            Sprite.Actor hitter = (Sprite.Actor)elementAt(instigator);
            Sprite.Actor target = (Sprite.Actor)elementAt(victim);

            if(target.getDy() == 0) { // pin not moving yet
                int xIntersect;
                // Target centre minus hitter centre, positive when the struck pin lies to the
                // right.
                xIntersect = target.getX() + target.getWidth()/2 - (hitter.getX() + hitter.getWidth()/2);
                if(xIntersect >= -7 || xIntersect <= 7) {
                    // Example: spinnerOffset 0 gives chance 5, a one-in-five hit; offset 6 gives 5
                    // - (8/4) = 3, one in three.
                    int chance = 5 - (Math.abs(BowlingCanvas.spinnerOffset) + 2)/4;
                    if (Math.abs(random.nextInt()) % chance == 0) {
                        // Sideways speed by offset: -7 or less gives -6, 7 or more gives 6, -6 to
                        // -5 gives -3, 5 to 6 gives 3, -4 to -3 gives -2, 3 to 4 gives 2, and -2
                        // to 2 gives 0; the vertical speed copies the hitter's.
                        if (xIntersect <= -7)
                            target.setVelocity(-6, hitter.getDy());
                        else
                            if (xIntersect >= 7)
                                target.setVelocity(6, hitter.getDy());
                            else
                                if (xIntersect <= -5)
                                    target.setVelocity(-3, hitter.getDy());
                                else
                                    if (xIntersect >= 5)
                                        target.setVelocity(3, hitter.getDy());
                                    else
                                        if (xIntersect < -2)
                                            target.setVelocity(-2, hitter.getDy());
                                        else
                                            if (xIntersect > 2)
                                                target.setVelocity(2, hitter.getDy());
                                            else
                                                target.setVelocity(0, hitter.getDy());
                        target.startAnimation();
                        // State 1 marks the pin as fallen, which updateSprites and BallClose both
                        // test with <= 1.
                        target.setState(1);
                    }
                }
            }
            // Because false is returned, updateSprites never puts the hitter back at its previous
            // position.
            return false; // the hitter is never moved back
        }
        
	public void updateSprites() {
		// i advances by hand: after a removal the loop continues without incrementing, so the
		// sprite shifted into slot i is updated next.
		for(int i = 0; i < size();) {
			try {
                                Sprite.Actor item = (Sprite.Actor)elementAt(i);
				Class itemClass = item.getClass();
				// Position before update, restored only if pushSprite asks for it.
				int x = item.getX(), y = item.getY();
				
				if((item.update() & 1) == 1) { // deleted
					removeElementAt(i);
					continue;
				}
				if(BowlingCanvas.inTransition == false && itemClass == effectClass) {
					removeElementAt(i);
					continue;
                                }
				
                          if(itemClass == pinClass && item.getState() <= 1 && item.getStage() == 1) {
                              // Stage 2 marks the effect as spawned, so each pin gets one.
                              spin = (Math.abs(random.nextInt()) % 12) * 2; // even value 0-22
                              item.setStage(2);
                              // When the effect is inserted at or before i, the current pin moves
                              // up one slot; the extra increment keeps i on it, so the final i++
                              // does not update it twice.
                              if(insertSorted(new AnimatedBowl(
                                 item.getX() + item.getWidth()/2 -
                                 AnimatedBowl.image.getWidth()/28,
                                 item.getY() + item.getHeight()/2 -
                                 AnimatedBowl.image.getHeight()/2, 178,
                                 194, 
                                 24,
                                 item.getDx()/4,
                                 item.getDy()/4,
                                 spin)) <= i) 
                                  i++;
                          }
                      
                      if(itemClass == pinClass && BowlingCanvas.inTransition == true) {
                          int victim = findCollision(item);
                          if(victim >= 0)
                              if(pushSprite(i, victim))
                                  item.setPosition(x, y);
                      }
			} catch (Exception e) { }
                        // Also reached after a caught exception, so a failing sprite is skipped
                        // rather than retried.
                        i++;
		}
	}
        
        /**
         * Returns the index of the first other pin whose bounds intersect item, or -1.
         */
        public int findCollision(Sprite.Actor item) {
            for(int i = 0; i < size(); i++) {
                try {
                Sprite.Actor item2 = (Sprite.Actor)elementAt(i);
                    if(item2 != item)
                        if(item2.getClass() == pinClass && item.intersects(item2))
                            return i;
                } catch (Exception e) {}
            }
            return -1;
        }
}
