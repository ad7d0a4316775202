/*
 * Far-view ball on the lane. Each update moves it by its velocity, stops it at the side bounds,
 * detects a left or right gutter, alternates its animation frame and curves it by the spinner
 * position. Once it passes y 70 or reaches the bottom bound, it calls
 * BowlingCanvas.startRound(true), places BowlingCanvas.ball at the matching close-up x with this
 * ball's dy, and parks itself back at the start.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Ball extends Sprite.Actor {
	public static Image image;
	
	public Ball() {
	}
	public Ball(int x, int y, int boundsWidth, int boundsHeight, int life) {
		super(image, 0, 1, 0, life, x, y, 0, 0, 30, boundsWidth, boundsHeight, 0);
	}
	
	public static void loadImage() throws IOException {
		image = Image.createImage("/Ball.png");
	}
    
    public int update() {
        int flags = 0, dir = 0;
        
        // Bit 1 of the result tells SpriteManager.updateSprites to remove the sprite.
        if(life <= 0)
            return flags | 1; // deleted
        int x = this.x, y = this.y;
 
        x += dx;
        y += dy;        
        
        if(x < boundsX || x > boundsX + boundsWidth - width) {
            // Example: with boundsX 0, boundsWidth 176 and width 16, an x of 170 is clamped to 160
            // and the ball stops.
            x = Math.max(boundsX, Math.min(x, boundsX + boundsWidth - width));
            setVelocity(0, 0); // hit wall
        }
        
        setPosition(x, y);
        
        // the lane narrows towards the pins; dir tells which gutter the ball left by
        if (this.x >= (this.y + 100) * 73 / 114)
            dir = 2;
        // At y 63 the left edge sits at -(63-177)*73/114 = 73, so a ball whose right side is at 73
        // or less is in the left gutter.
        if (this.x + width <= -(this.y - 177) * 73 / 114)
            dir = 1;
        
        // Each y band alternates one frame pair (8/9, 6/7, 4/5, 2/3, then 0/1) and adds spin with
        // a divisor that grows nearer the bottom: spinner x 65 adds (65-53)/4 = 3 to dx above y 73
        // but (65-53)/12 = 1 in the y 127-139 band, and x 53 adds nothing.
        if(this.y < 73) {
            if(frame < 8) {
                frame = 8;
            }
            // A frame of 8 becomes 9 and 9 becomes 8, so the frame flips on every update.
            frame = 9-(frame-8); // contact frame
            dx += (BowlingCanvas.spinner.getX()-53)/4;
        } else if (this.y < 91) {
                if(frame < 8) {
                    frame = 8;
                }
                frame = 9-(frame-8); // contact frame
                dx += (BowlingCanvas.spinner.getX()-53)/5;
            } else if (this.y < 109) {
                      if(frame < 6) {
                          frame = 6;
                      }
                      frame = 7-(frame-6); // contact frame
                      dx += (BowlingCanvas.spinner.getX()-53)/7;
                  } else if (this.y < 127) {
                            if(frame < 4) {
                                frame = 4;
                            }
                            frame = 5-(frame-4); // contact frame
                            dx += (BowlingCanvas.spinner.getX()-53)/9;
                        } else if (this.y < 140) {
                                  if(frame < 2) {
                                      frame = 2;
                                  }
                                  frame = 3-(frame-2); // contact frame
                                  dx += (BowlingCanvas.spinner.getX()-53)/12;
                              } else if (dy == 0) {
                                        frame = 0; // smooth finish!
                                    } else {
                                          frame = 1-frame; // contact frame
                                      }
        // A ball in a gutter is held on that gutter's edge line, overriding the x it moved to.
        if (dir == 1)
            this.x = -(this.y - 177) * 73 / 114 - width;
        else
            if (dir == 2)
                this.x = (this.y + 100) * 73 / 114;
                          
        // Tested on the local y, which is moved but not gutter-corrected.
        if((y < 70) || (y > boundsY + boundsHeight - height)) {
            int closeBallX, spinShift;
            // The spin shift is spinnerOffset*2*((55-power)/5), so offset 3 and power 35 give
            // 24. With aimStartX 89, closeBallX is 70+23+24 = 117.
            spinShift = BowlingCanvas.spinnerOffset*(2*((55 - BowlingCanvas.power)/5)); if (BowlingCanvas.spinnerOffset == 0) spinShift = 0;
            closeBallX = BowlingCanvas.aimStartX * 140 / 178 + 23 + spinShift;
            BowlingCanvas.startRound(true);
            
            // Past a gutter, BowlingCanvas.ball starts at x 1 or x 156, the same limits BallClose
            // clamps to. Otherwise it starts at closeBallX, keeping this ball's dy.
            if (dir == 1) {
                BowlingCanvas.ball.setPosition(1, boundsHeight - 20);
                BowlingCanvas.ball.setVelocity(0, dy);
            }
            else
                if (dir == 2) {
                    BowlingCanvas.ball.setPosition(156, boundsHeight - 20);
                    BowlingCanvas.ball.setVelocity(0, dy);
                }
                else {
                    BowlingCanvas.ball.setPosition(closeBallX, boundsHeight - 20);
                    BowlingCanvas.ball.setVelocity(0, dy);
                }

            // The ball is stopped and parked centred, 34 pixels above the bottom bound.
            setVelocity(0, 0);
            setPosition(boundsWidth / 2 - width / 2, boundsHeight - 34);
        }
        return flags;
    }
}
