package app.core;

/**
 * The type of AppManager.mainScreen, which nothing sets or reads.
 */
public class DisplayScreen {
}
