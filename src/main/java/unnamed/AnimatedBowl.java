/*
 * Flags the sprite for removal when its life runs out or it leaves its bounds, otherwise moves it
 * by its velocity and steps an even frame to the next odd one, and draws it only while the canvas
 * is in transition.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedBowl
	extends Sprite.Actor
{
	public static Image image;
	public AnimatedBowl(){}
	public AnimatedBowl(int x,int y,int boundsWidth,int boundsHeight,int life,int dx,int dy,int frame)
	{
		super(image,frame,1,3,life,x,y,dx,dy,45,boundsWidth,boundsHeight,3);
	}
	public static void loadImage() throws IOException
	{
		image = Image.createImage("/AnimBowl.png");
	}
	public int update() 
	{
		int result = 0;
		if(life<=0)
		{
			result |= 1;	// sprite is to be removed
			return result;
		}
		// With a positive delay the timer counts down and, on reaching zero, advances only an even
		// frame, so frame 0 becomes 1 and then stays.
		if(frameDelay>0)
			if(--frameTimer<=0)
			{
				frameTimer = frameDelay;
				if(frame%2==0)
					frame++;
			}
		int nextX = x+dx;
		int nextY = y+dy;

		// remove the sprite once it is completely outside its bounds
		if(mode==3 )
		{
			if((nextX+width<boundsX) || (nextX>boundsX + boundsWidth) || (nextY+height<boundsY) || (nextY>boundsY + boundsHeight))
			{
				result |= 1;
				return result;
			}
		}
		setPosition(nextX,nextY);
		return result;
	}
	public void paint(Graphics g)
	{
		if(hidden||!BowlingCanvas.inTransition)
		return;
		else if(frameCount==1)
		{
			g.setClip(x,y,image.getWidth(),image.getHeight());
			g.drawImage(image,x,y,Graphics.TOP|Graphics.LEFT);
		}
		else
		{
			g.setClip(x,y,image.getWidth()/frameCount,image.getHeight());
			// Shifting the strip left by whole frame widths shows one frame: a 90-pixel image with
			// 3 frames at frame 1 is drawn at x-30 and clipped to 30 pixels.
			g.drawImage(image,x-frame*image.getWidth()/frameCount,y,Graphics.TOP|Graphics.LEFT);
		}
	}
}
