package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * <CODE>SpinnerSprite</CODE> class represents the spin sprite and
 * inherits from the <CODE>Actor</CODE> class.
 */
public class SpinnerSprite extends Sprite.Actor
{
  public static Image spinImage;

  public SpinnerSprite()
  {
  }

  public SpinnerSprite(int x, int y, int boundsWidth, int boundsHeight, int life)
  {

    // create the sprite
    super(spinImage, 0, 1, 0, life, x, y, 0, 0, 30, boundsWidth, boundsHeight,
          2);
    // left edge of the bounce area
    super.boundsX = 42;
  }

  public static void loadImages()
      throws IOException
  {
    spinImage = Image.createImage("/Spin.png");
  }

  /**
   * This method moves the sprite according to its
   * <I>velocity</I>. If it hits the left or right edge, it bounces
   * back and continues the other direction. <P>
   *
   * @return 1 if the sprite should be removed from the sprite
   *  manager, and 0 if it should stay.
   */
  public int update()
  {
    int result = 0;

    // if the sprite is hidden, don't move it!
    if (life <= 0)
      {
        return (result | 1);
      }

    // update the sprite's current frame, position (based on
    // current velocity, and acceleration).
    animate();

    int posx = x, posy = y, newposx = posx + dx, newposy = posy + dy;

    // bounded mode checks for collision on edges
    if (mode == 2)
      {
        // indicates whether the actor is going out of bounds or not
        int outOfBounds = 0;
        // temporary x and y velocity
        int tempDx = dx, tempDy = dy;

        // Clamp to the range and reverse dx. Example: with boundsWidth 26 and width 10, x is held
        // between 42 and 58.
        if (newposx < boundsX)
          {
            newposx = boundsX;
            tempDx = -tempDx; // Bounce this way
            outOfBounds = 1;
          }

        // if we are touching the right side, bounce the other
        // way by flipping the x velocity.
        else if (newposx + width > boundsX + boundsWidth)
          {
            newposx = boundsX + boundsWidth - width; // Push this far back
            tempDx = -tempDx; // Bounce this way
            outOfBounds = 1;

          }

        // if we are out of bounds, update the sprite's velocity.
        if (outOfBounds != 0)
          {
            // reset the velocity to our temp values.
            setVelocity(tempDx, tempDy);
          }
      }

    // Add the current velocity to it's position
    setPosition(newposx, newposy);

    return (result);
  }
}
