/*
 * A pin sprite that stays still until the canvas is in transition and is then pushed by the ball:
 * on overlap it starts its animation once, switches to state 1 and takes a sideways speed from how
 * far its centre is from the ball's, plus the ball's vertical speed.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class BowlSprite
	extends Sprite.Actor
{
	public static Image bowlsImage;
	public BowlSprite(){}
	public BowlSprite(int x,int y,int boundsWidth,int boundsHeight,int life)
	{
		super(bowlsImage,0,1,0,life,x,y,0,0,50,boundsWidth,boundsHeight,3);
		setState(2);
	}
	public static void loadImage() throws IOException
	{
		bowlsImage = Image.createImage("/Bowls.png");
	}

		public int update()
		{
			int result = 0;
			if(life<=0)
			{
				result |= 1;	// sprite is to be removed
				return result;
			}
			boolean moving = false;
			// When the next frame has no score yet the pin moves for the whole transition;
			// otherwise it moves only while its life is above 1.
			if(BowlingCanvas.game.getFrameScore(BowlingCanvas.game.getCompletedFrames()+1)==0)
			{
				if(BowlingCanvas.inTransition)
					moving = true;
			}
			else
			{
				if(BowlingCanvas.inTransition && life>1)
					moving = true;
			}
			if(moving)
			{
				if(intersects(BowlingCanvas.ball.getX(),
					BowlingCanvas.ball.getY(),
					BowlingCanvas.ball.getWidth(),
					BowlingCanvas.ball.getHeight()))
				{
					// horizontal offset between the pin centre and the ball centre
					int distance = (x+width/2) - (BowlingCanvas.ball.getX() + BowlingCanvas.ball.getWidth()/2);
					if(distance>=-11||distance<=11)
					{
						if(!isAnimating())
						{
							startAnimation();
							setState(1);
						}
						if(distance<=-11)
							setVelocity(-8,BowlingCanvas.ball.getDy());
						else if(distance>=11)
							setVelocity(8,BowlingCanvas.ball.getDy());

						// These branches set the final sideways speed: an offset of 9 gives 3, of
						// -5 gives -2 and of 1 gives 0.
						if(distance<=-10)
							setVelocity(-4,BowlingCanvas.ball.getDy());
						else if(distance>=10)
							setVelocity(4,BowlingCanvas.ball.getDy());
						else if(distance<=-8)
							setVelocity(-3,BowlingCanvas.ball.getDy());
						else if(distance>=8)
							setVelocity(3,BowlingCanvas.ball.getDy());

						else if(distance<-2)
							setVelocity(-2,BowlingCanvas.ball.getDy());
						else if(distance>2)
							setVelocity(2,BowlingCanvas.ball.getDy());
						else
							setVelocity(0,BowlingCanvas.ball.getDy());
					}
				}
				setPosition(x+dx,y+dy);
				return result;
			}
			// Outside a move the velocity is cleared, so in a later move the pin stays put until
			// the ball hits it.
			setVelocity(0,0);
			return 0;
		}
	}
