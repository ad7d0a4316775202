/*
 * Runs the bowling game screen. newGame resets the shared static state and builds the BowlingGame,
 * the sprites and a timer task; every frameDelay milliseconds, while not paused, that task updates
 * all sprites and repaints. paint composes each frame on LoadingCanvas's shared offscreen image:
 * background, pin rack, sprites, scoreboard, power meter, aim arrows and messages. It then copies
 * that image to the screen. keyPressed walks the aim stages from steering to spin, power and
 * release, and startRound switches between the roll's transition and the next aim. loadImages must
 * run before newGame, and newGame before the first paint, since paint reads game, pins and
 * rollSlots.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.core.AppManager;

public class BowlingCanvas extends Canvas
{
  /**
   * Small pin icon drawn in the scoreboard rack for each pin whose state is above 1; loaded by
   * loadImages.
   */
  private Image pinImage;
  private Image buffer;
  private Graphics bufferGraphics;
  /**
   * Replaced on each newGame; the timer task updates it and paint draws it.
   */
  public static SpriteManager sprites;

  // timer for animation updates
  public Timer timer;
  private int frameDelay = 83; // about 12 fps

  // game score
  public static int score;
  
    // the canvas dimensions
  public int width;
  /**
   * Both come from the midlet's screen size rather than getWidth and getHeight; paint fills
   * everything beyond them white.
   */
  public int height;

  // is the game in progress?
  public int gameStarted = 0;

  // other game variables
  public MainMidlet midlet;
  /**
   * Set by hideNotify and cleared by newGame or game over; while true the timer task neither
   * updates sprites nor repaints.
   */
  public boolean paused = false;
  public static boolean gameOver = false;

  public static boolean needsRedraw = true;
  /**
   * True between startRound(true) and startRound(false); paint then skips the background,
   * scoreboard and meter, and keyPressed ignores input.
   */
  public static boolean inTransition = false;
  /**
   * spareShown and strikeShown choose which message paint shows while messageTimer is below 10;
   * startRound(true) clears both.
   */
  public static boolean spareShown = false, strikeShown = false, visible = true;
/**
 * When true, paint redraws the whole background, pin rack and scoreboard and then clears it; when
 * false, only the area from y 80 down is repainted, so the top strip keeps its last drawing.
 */
public static boolean redrawLanes=true;
  /**
   * Step added to power on each paint while the meter runs: +5 from 0, -5 from 50.
   */
  public int meterSpeed = 0;
  /**
   * 21 roll cells: two per frame for frames one to nine (0 to 17) and three for the tenth (18 to
   * 20); 99 marks an empty cell.
   */
  public static int rollSlots[];

  public static BowlingGame game;
  public static Ball aimBall;
  public static SpinnerSprite spinner;
  /**
   * aimStage is 0 while steering, 1 with the spinner moving, 2 with the power meter running, 3
   * after release; power runs from 0 to 50; messageTimer counts paints a message has shown, and 10
   * means none.
   */
  public static int aimStage = 0, power = 0, aimStartX = 0, spinnerOffset = 0, lastCompletedFrames = 0,
      pinsKnocked = 0,messageTimer=10;
  /**
   * aiming false makes paint run the power meter; reportPending lets the high-score form open only
   * once per game.
   */
  public boolean aiming = true, reportPending = true;

  public static BallClose ball;
  public static AnimBackdrop lane;
  /**
   * Ten pins in rows of 4, 3, 2 and 1: indexes 0-3, 4-6, 7-8 and 9.
   */
  public static BowlSprite pins[];

  /**
   * The main custom Canvas class that is actually the game
   *
   * @param midlet the parent midlet that handles the application
   */
  public BowlingCanvas(MainMidlet midlet)
  {
    this.midlet = midlet;
    width = midlet.screenWidth;
    height = midlet.screenHeight;
      if (bufferGraphics == null) {
      this.buffer        = Image.createImage(176, 12);
      this.bufferGraphics = buffer.getGraphics();
    }
  }

  /**
   * Paint/redraw the Canvas
   */
  public void paint(Graphics g)
  {
    
    
  if(!inTransition){
  if(!redrawLanes){
  // The scoreboard is already drawn, so the background is limited to y 80 and below and the rack
  // and scores above it stay.
  LoadingCanvas.offscreenGraphics.setClip(0, 80, this.getWidth(), this.getHeight()-80);
  }
    if (LoadingCanvas.backImage != null)
      {
        LoadingCanvas.offscreenGraphics.drawImage(LoadingCanvas.backImage, width / 2, 0, Graphics.HCENTER | Graphics.TOP);
      }
      }
        // Reset the clip so later drawing reaches the whole canvas.
        LoadingCanvas.offscreenGraphics.setClip(0, 0, this.getWidth(), this.getHeight());
      
    if(!inTransition){
      if(redrawLanes){
    // Green is the colour of the small plus marks drawn beside each pin icon.
    LoadingCanvas.offscreenGraphics.setColor(0,255,0);
    // draw the pins
    for (int p = 0; p < pins.length; ++p)
      {
        // Each branch places the icon and a plus mark, made of a 2x4 and a 4x2 rectangle, for one
        // row of the rack; e.g. pin 5 puts its icon at x 81+5=86, y 57, and its mark at x 146, y
        // 48.
        if (pins[p].getState() > 1 && p < 2)
          {
            LoadingCanvas.offscreenGraphics.drawImage(pinImage, 78 + p * 5, 55, Graphics.TOP | Graphics.LEFT);
            LoadingCanvas.offscreenGraphics.fillRect(137 + p * 6, 44, 2, 4);
            LoadingCanvas.offscreenGraphics.fillRect(136 + p * 6, 45, 4, 2);
          }
        else if (pins[p].getState() > 1 && p < 4)
          {
            LoadingCanvas.offscreenGraphics.drawImage(pinImage, 79 + p * 5, 55, Graphics.TOP | Graphics.LEFT);
            LoadingCanvas.offscreenGraphics.fillRect(137 + p * 6, 44, 2, 4);
            LoadingCanvas.offscreenGraphics.fillRect(136 + p * 6, 45, 4, 2);
          }
        else if (pins[p].getState() > 1 && p >= 4 && p < 7)
          {
            LoadingCanvas.offscreenGraphics.drawImage(pinImage, 81 + (p - 4) * 5, 57, Graphics.TOP | Graphics.LEFT);
            LoadingCanvas.offscreenGraphics.fillRect(140 + (p - 4) * 6, 48, 2, 4);
            LoadingCanvas.offscreenGraphics.fillRect(139 + (p - 4) * 6, 49, 4, 2);
          }
        else if (pins[p].getState() > 1 && p == 7)
          {
            LoadingCanvas.offscreenGraphics.drawImage(pinImage, 83 + (p - 7) * 5, 59, Graphics.TOP | Graphics.LEFT);
            LoadingCanvas.offscreenGraphics.fillRect(143 + (p - 7) * 6, 52, 2, 4);
            LoadingCanvas.offscreenGraphics.fillRect(142 + (p - 7) * 6, 53, 4, 2);
          }
        else if (pins[p].getState() > 1 && p == 8)
          {
            LoadingCanvas.offscreenGraphics.drawImage(pinImage, 84 + (p - 7) * 5, 59, Graphics.TOP | Graphics.LEFT);
            LoadingCanvas.offscreenGraphics.fillRect(143 + (p - 7) * 6, 52, 2, 4);
            LoadingCanvas.offscreenGraphics.fillRect(142 + (p - 7) * 6, 53, 4, 2);
          }
        else if (pins[p].getState() > 1)
          {
            LoadingCanvas.offscreenGraphics.drawImage(pinImage, 86 + (p - 9) * 5, 61, Graphics.TOP | Graphics.LEFT);
            LoadingCanvas.offscreenGraphics.fillRect(146 + (p - 9) * 6, 56, 2, 4);
            LoadingCanvas.offscreenGraphics.fillRect(145 + (p - 9) * 6, 57, 4, 2);

          }
      }
        }
      }
    // Sprites are drawn in every state, including transitions, over the background and rack.
    sprites.paint(LoadingCanvas.offscreenGraphics);
LoadingCanvas.offscreenGraphics.setClip(0, 0, this.getWidth(), this.getHeight());
    // draw the score strings
    if(!inTransition){
    if(redrawLanes){
    TextRenderer.setColor(0,255,255);
    {
      int slot = 0, total = 0;
      // Same mapping as in startRound(false). In frames one to nine, a 10 whose frame mark is 2
      // moves into that frame's second cell and leaves the first at 99; e.g. rolls 10, 3, 4 fill
      // cells 1, 2 and 3. An exception ends the fill with the cells set so far.
      int rolls[] = game.getRolls();
      int rollCount = game.getRollCount();
      int marks[] = game.getFrameMarks();
      try {
        for (int i = 0; i < rollCount; i++) {
          if (rolls[i] == 10 && slot < 18 && marks[slot/2] == 2) {
            slot++;
            rollSlots[slot] = rolls[i];
          } else {
            rollSlots[slot] = rolls[i];
          }
          slot++;
        }
      } catch (Exception ex) {
      }
      int count;
      // Each cell is drawn at about x 6 + 8*index, y 5, as '/', 'X', '-' or its number, and a 99
      // cell draws nothing. A spare needs an odd cell that sums to 10 with a non-strike cell
      // before it (7 then 3 shows 7 and '/'), or cell 20 after a strike in cell 18 with cells 19
      // and 20 summing to 10.
      for (count = 0; count < rollSlots.length; count++)
        {
          // If nothings been scored here, don't draw.
          if (rollSlots[count] == 99)
            ;
          // If we hit a spare, draw the slash
          else if ((count % 2 == 1 && rollSlots[count] + rollSlots[count - 1] == 10 && rollSlots[count - 1] != 10) ||
                   (count == 20 && rollSlots[count] + rollSlots[count - 1] == 10 && rollSlots[count - 1] != 10 && rollSlots[18] == 10))
            TextRenderer.drawText(LoadingCanvas.offscreenGraphics, "/", 5 + count * 8, 5, 2,
                                  0);
          //Check for the strike-value
          else if (rollSlots[count] == 10)
            TextRenderer.drawText(LoadingCanvas.offscreenGraphics, "X", 6 + count * 8, 5, 2,
                                  0);
          // If we hit a 0, this is a miss frame
          else if (rollSlots[count] == 0)
            TextRenderer.drawText(LoadingCanvas.offscreenGraphics, "-", 6 + count * 8, 5, 2,
                                  0);
          // If we're on the first roll, then just draw the score
          else if (count % 2 == 0)
            TextRenderer.drawText(LoadingCanvas.offscreenGraphics, String.valueOf(rollSlots[count]), 6 + count * 8, 5, 2,
                                  0);
          // If we're on the second roll, and this isn't the 10th frame or beyond
          else if (count % 2 == 1 && count <= 18 && rollSlots[count - 1] == 10)
            TextRenderer.drawText(LoadingCanvas.offscreenGraphics, "-", 6 + count * 8, 5, 2,
                                  0);

          else
            TextRenderer.drawText(LoadingCanvas.offscreenGraphics, String.valueOf(rollSlots[count]), 6 + count * 8, 5, 2,
                                  0);
        }
      total = 0;
      // Running total under each scored frame at y 16: frames one to nine at x 12 + 16*i, the
      // tenth at 160; e.g. frame scores 9 and 20 print 9 and then 29.
      for (int i = 0; i < game.getScoredFrames(); i++)
        {

          total += game.getFrameScore(i + 1);
          TextRenderer.drawText(LoadingCanvas.offscreenGraphics, String.valueOf(total), (i < 9) ? 12 + (i * 16) : 160, 16, 2,
                                1);
        }

      // The total feeds the high-score check and the game-over text.
      score = total;
      redrawLanes=false;
    }
    }
    }
    // draw the power meter, aim markers and messages
       if(!inTransition){
    LoadingCanvas.offscreenGraphics.setClip(0, 0, this.getWidth(), this.getHeight());
    // While aiming is false, power moves one step per paint: 0, 5, ... 50, 45, ... 0.
    if (!aiming)
      {
        if (power == 0)
          meterSpeed = 5;
        if (power == 50)
          meterSpeed = -5;
        power += meterSpeed;
      }
     for(int c=0;c<power;c++){
LoadingCanvas.offscreenGraphics.setColor(255, 255-(c*5), 0);
LoadingCanvas.offscreenGraphics.drawLine(102+c, 166, 102+c, 170);
     
     }

    // Aim arrows flank the ball only while it is being steered.
    if (aimStage == 0)
      {
        LoadingCanvas.offscreenGraphics.setColor(0, 255, 255);
        LoadingCanvas.offscreenGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
        LoadingCanvas.offscreenGraphics.drawString("<", aimBall.getX() - 8, aimBall.getY() - 2, Graphics.TOP | Graphics.HCENTER);
        LoadingCanvas.offscreenGraphics.drawString(">", aimBall.getX() + aimBall.getWidth() + 9, aimBall.getY() - 2, Graphics.TOP | Graphics.HCENTER);
      }
    // A message lasts about ten paints, because messageTimer climbs to 10 and is then held there.
    if (spareShown && messageTimer<10)
      {
        TextRenderer.setColor(0, 255, 255);
        TextRenderer.drawText(LoadingCanvas.offscreenGraphics, "SPARE!!!", width / 2, height / 2 + 2, 3,
                              1);
        ++messageTimer;
      }
    else if (strikeShown && messageTimer < 10)
      {
        TextRenderer.setColor(0, 255, 255);
        TextRenderer.drawText(LoadingCanvas.offscreenGraphics, "STRIKE!!!", width / 2, height / 2 + 2, 3, 1);
        ++messageTimer;
      }
       if(messageTimer>=10){
       messageTimer=10;
       }
    // If the score qualifies, the high-score form opens once; otherwise, and on later paints, the
    // game-over text is drawn.
    if (gameOver)
      {

        paused = false;
        if (midlet.scoreTable.isHighScore(score) && reportPending)
          {
            reportPending = false;
            AppManager.setScreen(midlet.display, midlet.scoreForm);
          }
        else
          {
            // draw the game over message
            TextRenderer.setColor(255, 255, 0);
            TextRenderer.drawText(LoadingCanvas.offscreenGraphics, "Game Over", width / 2, height / 2 - 6, 3,
                                  1);

            TextRenderer.setColor(255, 255, 255);
            TextRenderer.drawText(LoadingCanvas.offscreenGraphics, "Your Score: " + score, width / 2, height / 2 + 12, 2,
                                  1);

          }
      }
    else if (paused)
      {
        // draw the pause message
        TextRenderer.setColor(255, 255, 0);
        TextRenderer.drawText(LoadingCanvas.offscreenGraphics, "PAUSE", width / 2, height / 2 + 2, 3,
                              1);

      }
       }
      // White fills outside the width by height area and a black frame marks its edge before the
      // offscreen image is copied out.
      LoadingCanvas.offscreenGraphics.setClip(0, 0, this.getWidth(), this.getHeight());
    LoadingCanvas.offscreenGraphics.setColor(255, 255, 255);
    LoadingCanvas.offscreenGraphics.fillRect(width, 0, 100, this.getHeight());
    LoadingCanvas.offscreenGraphics.fillRect(0, height, this.getWidth(), 100);
    LoadingCanvas.offscreenGraphics.setColor(0, 0, 0);
    LoadingCanvas.offscreenGraphics.drawRect(0, 0, width - 1, height - 1);
    // copy the buffer to the top
      g.drawImage(LoadingCanvas.offscreen, 0, 0, Graphics.TOP | Graphics.LEFT);
  }

  /**
   * Load the character graphics
   */
  public void loadImages()
  {
    // Every sprite class's static image must load here before newGame builds sprites; a failure
    // skips the remaining loads and only prints a message.
    try
      {
        pinImage = Image.createImage("/Bowl.png");
        Ball.loadImage();
        SpinnerSprite.loadImages();
        AnimBackdrop.loadImage();
        BallClose.loadImage();
        BowlSprite.loadImage();
        AnimatedBowl.loadImage();
      }
    catch (IOException e)
      {
        System.err.println("Failed loading images!");
      }
  }

  public static void startRound(boolean prevInProgress)
  {
    if (prevInProgress)
      {
        inTransition = true;
        lane.show();
        ball.show();
        spareShown = false;
        strikeShown = false;

        // Lane positions: rows of 4, 3, 2 and 1 pins spaced 30 apart, each row 15 further right
        // and 20 lower; e.g. pin 7 goes to (67, 50).
        for (int p = 0; p < pins.length; ++p)
          {
            pins[p].setAnim(0);
            if (pins[p].getState() > 1)
              {
                pins[p].setStage(1);
                pins[p].show();
              }
            if (p < 4)
              pins[p].setPosition(37 + (p * 30), 10);
            else if (p < 7)
              pins[p].setPosition(52 + ((p - 4) * 30), 30);
            else if (p < 9)
              pins[p].setPosition(67 + ((p - 7) * 30), 50);
            else
              pins[p].setPosition(82 + ((p - 9) * 30), 70);

          }
      }
    else
      {
        inTransition = false;
        redrawLanes=true;
        // Hide the transition sprites and return to steering the ball.
        ball.hide();
        lane.hide();
        aimStage = 0;
        {
          int slot = 0;
          int rolls[] = game.getRolls();
          int rollCount = game.getRollCount();
          int marks[] = game.getFrameMarks();
          try {
            for (int i = 0; i < rollCount; i++) {
              if (rolls[i] == 10 && slot < 18 && marks[slot/2] == 2) {
                slot++;
                rollSlots[slot] = rolls[i];
              } else {
                rollSlots[slot] = rolls[i];
              }
              slot++;
            }
          } catch (Exception ex) {
          }
        }
        for (int p = 0; p < pins.length; ++p)
          {
            pins[p].reset();
          }
        if (game.isGameOver())
          {

            gameOver = true;
            MainMidlet.soundGameOver.play(1);
          }
        else
          {
            // Each new frame sets every pin to state 2.
            if (game.getCompletedFrames() != lastCompletedFrames)
              {
                for (int p = 0; p < pins.length; ++p)
                  {
                    pins[p].setState(2);
                  }

                // Storing the frame count makes the rack reset once per new frame, not on every
                // round.
                lastCompletedFrames = game.getCompletedFrames();
              }
            // in the 10th frame, also reset the pins after a strike or spare
            if (game.getCompletedFrames() == 9 && rollSlots[18] == 10 && rollSlots[19] == 99)
              {
                // A first-roll strike in the tenth is stored straight into cell 18 (the move
                // applies only below slot 18), so cell 18 = 10 with cell 19 still empty resets the
                // rack.
                for (int p = 0; p < pins.length; ++p)
                  {
                    pins[p].setState(2);
                  }

                lastCompletedFrames = game.getCompletedFrames();
              }
            // A spare from the first two tenth rolls, e.g. 6 and 4, with the third still empty.
            if (game.getCompletedFrames() == 9 && rollSlots[18] + rollSlots[19] == 10 && rollSlots[20] == 99)
              {
                for (int p = 0; p < pins.length; ++p)
                  {
                    pins[p].setState(2);
                  }

                lastCompletedFrames = game.getCompletedFrames();
              }
            // A strike on the second tenth roll with the third still empty.
            if (game.getCompletedFrames() == 9 && rollSlots[19] == 10 && rollSlots[20] == 99)
              {
                for (int p = 0; p < pins.length; ++p)
                  {
                    pins[p].setState(2);
                  }

                lastCompletedFrames = game.getCompletedFrames();
              }
          }
      }
  }

  /**
   * Forces a full redraw of background, rack and scores, because LoadingCanvas also draws into the
   * shared offscreen image.
   */
  public void showNotify()
  {
    visible = true;
    redrawLanes=true;
    repaint();
  }

  /**
   * Pausing stops the timer task's updates; paint shows PAUSE until newGame or game over clears
   * it.
   */
  public void hideNotify()
  {
    paused = true;
    repaint();
  }

  public void keyPressed(int keyCode)
  {
    int key = getGameAction(keyCode);
    // Input counts only while playing, outside a transition and before release; startRound(false)
    // sets aimStage back to 0.
    if (!gameOver && !inTransition && aimStage < 3)
      if (key == LEFT && aimStage == 0)
        {
          aimBall.setVelocity(-4, 0);

        }
      else if (key == RIGHT && aimStage == 0)
        {
          aimBall.setVelocity(4, 0);
        }
      else if (key == FIRE)
        {
	  if (aimStage == 0){
            // The first FIRE places the spinner at its start, clears power and records where the
            // ball was aimed.
            spinner.setPosition(53, (height - 10));

          power = 0;
          aimStartX = aimBall.getX() - aimBall.getWidth() / 2;
}
          aimStage++;

          // Stage 1 freezes the ball and starts the spinner; stage 2 freezes the spinner and
          // starts the power meter.
          if (aimStage == 1)
            {
              aimBall.setVelocity(0, 0);
              spinner.setVelocity(2, 0);
            }
          else if (aimStage == 2)
            {
              spinner.setVelocity(0, 0);
              aiming = false;
              // Offset of the spinner from its start at x 53; it bounces inside bounds whose left
              // edge is x 42.
              spinnerOffset = spinner.getX() - 53;
            }
          else if (aimStage == 3)
            {
              // Sideways speed depends on which fifth of the width holds the ball's centre. The
              // outer fifths curve toward the middle by 5 - 50/(power+1), at least 2; the inner
              // fifths by 2 - 50/(power+1), at least 1; the centre fifth not at all. E.g. power 50
              // in the left fifth gives 5, and power 10 gives 1, raised to 2. A centre at or past
              // width keeps 0.
              int swing = 0;

              if ((aimBall.getX() + aimBall.getWidth() / 2) < width / 5)
                {
                  swing = 5 - (50 / (power + 1));
                  if (swing < 2)
                    swing = 2;

                }
              else if (((aimBall.getX() + aimBall.getWidth() / 2)) < ((width * 2) / 5))
                {
                  swing = 2 - (50 / (power + 1));
                  if (swing < 1)
                    swing = 1;
                }
              else if (((aimBall.getX() + aimBall.getWidth() / 2)) < ((width * 3) / 5))
                {
                  swing = 0;
                }
              else if (((aimBall.getX() + aimBall.getWidth() / 2)) < ((width * 4) / 5))
                {
                  swing = 2 - (50 / (power + 1));
                  if (swing < 1)
                    swing = 1;
                  swing = -swing;
                }
              else if (((aimBall.getX() + aimBall.getWidth() / 2)) < width)
                {
                  swing = 5 - (50 / (power + 1));
                  if (swing < 2)
                    swing = 2;
                  swing = -swing;
                }
              // Upward speed is 5 + power/10, so power 0 gives -5 and power 50 gives -10; setting
              // aiming back to true stops the meter.
              aimBall.setVelocity(swing, -((power / 10) + 5));
              aiming = true;
              MainMidlet.soundBowl.play(1);
            }
        }
  }

  public void keyReleased(int keyCode)
  {
    int key = getGameAction(keyCode);
    // Releasing left or right stops the ball, so it moves only while a key is held.
    if (!gameOver)
      if (key == LEFT && aimStage == 0)
        {
          aimBall.setVelocity(0, 0);
        }
      else if (key == RIGHT && aimStage == 0)
        {
          aimBall.setVelocity(0, 0);
        }
  }

  /**
   * Resets every game variable, creates a fresh BowlingGame and sprite manager, and builds all
   * sprites; Ball and BallClose images must already be loaded.
   */
  public void newGame()
  {
    visible = true;
    redrawLanes=true;
    score = 0;
    paused = false;
    gameOver = false;
    gameStarted = 1;
    needsRedraw = true;
    aimStage = 0;
    power = 0;
    aiming = true;
    reportPending = true;
    inTransition = false;
    aimStartX = 0;
    spinnerOffset = 0;
    lastCompletedFrames = 0;
    messageTimer=10;
    spareShown = false;
    strikeShown = false;
    pinsKnocked = 0;
    game = new BowlingGame();
    sprites = new SpriteManager(new Sprite.SpriteArea(width, height));

    // setup the game timer to animate the screen
    if (timer == null)
      {
        timer = new Timer();
        timer.schedule(new TimerTask()
        {
          private final BowlingCanvas canvas = BowlingCanvas.this;

          public void run()
          {
            if (!canvas.paused)
              {
                sprites.updateSprites();
                canvas.repaint();
                // serviceRepaints makes each tick finish its paint before the next update.
                canvas.serviceRepaints();
              }
          }
        }, 0, frameDelay);

      }

    System.gc();
    rollSlots = new int[]
                 {
      99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99
    };
    aimBall = new Ball(width / 2 - Ball.image.getWidth() / 20, height - 34, width, height, 10);
    // Every sprite, lane and pins included, goes into the manager, so one updateSprites and one
    // paint call handle them all.
    sprites.insertSorted(aimBall);
    spinner = new SpinnerSprite(53, (height - 10), 26, height, 1);
    sprites.insertSorted(spinner);
    ball = new BallClose(width / 2 - BallClose.image.getWidth() / 4, height - 20, width, height, 2);
    sprites.insertSorted(ball);

    lane = new AnimBackdrop(0, 0, width, 194, 1);

    sprites.insertSorted(lane);

    // Pins start at these rows of 4, 3, 2 and 1; startRound(true) moves them to its own lane
    // positions.
    pins = new BowlSprite[10];
    for (int p = 0; p < 10; ++p)
      {
        if (p < 4)
          pins[p] = new BowlSprite(30 + (p * 30), 10, width, height, 1);
        else if (p < 7)
          pins[p] = new BowlSprite(42 + ((p - 4) * 30), 30, width, height, 1);
        else if (p < 9)
          pins[p] = new BowlSprite(52 + ((p - 7) * 30), 50, width, height, 1);
        else
          pins[p] = new BowlSprite(66 + ((p - 9) * 30), 70, width, height, 1);

        sprites.insertSorted(pins[p]);
      }
    // start a new round
    startRound(false);
  }
  }
