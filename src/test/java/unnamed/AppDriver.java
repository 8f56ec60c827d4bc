package unnamed;

import java.io.File;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import stubs.ServiceStandIn;

/**
 * Starts the real MIDlet under MicroEmulator's headless device in this JVM, with the service's
 * stand-in on a free loopback port reached through the proxy settings, and drives it by keys.
 */
final class AppDriver {
    static final int SOFT_LEFT = -6;
    static final int SOFT_RIGHT = -7;
    static final int FIRE = -5;
    static final int UP = -1;
    static final int DOWN = -2;

    static ServiceStandIn service;

    private AppDriver() {
    }

    /** Starts the stand-in (app version accepted from oldest to newest) and the MIDlet. */
    static void start(int newest, int oldest) throws Exception {
        service = ServiceStandIn.start(0, newest, oldest, new File("stubs/catalogue.txt"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
        Thread host = new Thread(new Runnable() {
            public void run() {
                Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "buscape.BusMIDlet"});
            }
        });
        host.setDaemon(true);
        host.start();
        long end = System.currentTimeMillis() + 30000;
        while (UiManager.getInstance().getCurrent() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the MIDlet showed no form");
            }
            Thread.sleep(50);
        }
        idle();
    }

    /** Starts the app and accepts the terms of use, ending on the home menu. */
    static void startAtHome() throws Exception {
        start(100, 100);
        waitFor(TermsScreen.class, 5000);
        key(SOFT_LEFT);
        waitFor(HomeScreen.class, 5000);
    }

    /** Back (the left soft key) until the home menu shows; Back on the home menu itself would end the app. */
    static void home() throws InterruptedException {
        for (int i = 0; i < 6 && !(AppDriver.form() instanceof HomeScreen); i++) {
            AppDriver.key(AppDriver.SOFT_LEFT);
            Thread.sleep(200);
        }
        AppDriver.waitFor(HomeScreen.class, 5000);
    }

    /** Waits until the app has ended (the host's launcher is the current MIDlet again). */
    static boolean waitForEnd(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (MIDletBridge.getCurrentMIDlet() instanceof buscape.BusMIDlet) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }

    /**
     * Waits until the main thread has handled every queued event (at most 2 s a round: once the app
     * has ended its main thread may hang in a paint).
     */
    static void idle() {
        for (int i = 0; i < 3; i++) {
            Marker marker = new Marker();
            UiManager.getInstance().callSerially(marker);
            marker.await();
        }
    }

    static void key(int code) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(code);
        display.keyReleased(code);
        delivered();
        idle();
    }

    /** Waits (at most 2 s) until the emulator's event thread has handed the keys given so far to the app. */
    static void delivered() {
        Marker marker = new Marker();
        javax.microedition.lcdui.Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(marker);
        marker.await();
    }

    /** Work that only notes it has run. */
    private static final class Marker implements Runnable {
        private boolean done;

        public synchronized void run() {
            done = true;
            notifyAll();
        }

        synchronized void await() {
            for (int i = 0; i < 40 && !done; i++) {
                try {
                    wait(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            key(text.charAt(i));
        }
    }

    static Form form() {
        return UiManager.getInstance().getCurrent();
    }

    /** Waits for a form whose title contains the text (any form when empty) that is not a loading form. */
    static Form waitForTitle(String title, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Form f = form();
            if (f != null && !(f instanceof ProductLoadingScreen) && f.getTitle() != null && f.getTitle().indexOf(title) >= 0) {
                idle();
                return f;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no form titled '" + title + "', shown: " + form().getTitle());
    }

    /** Waits until a form of the given class is shown. */
    static Form waitFor(Class type, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (type.isInstance(form())) {
                idle();
                return form();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getName() + ", shown: " + form().getClass().getName() + " " + form().getTitle());
    }

    /** Moves the focus down, then up, until it is on a label showing the text, then presses FIRE. */
    static void choose(String text) {
        for (int i = 0; i < 60; i++) {
            Item focused = form().getFocused();
            if (focused instanceof TextLabel && text.equals(((TextLabel)focused).getText())) {
                key(FIRE);
                return;
            }
            key(i < 20 ? DOWN : UP);
        }
        throw new AssertionError("no item '" + text + "' on " + form().getTitle());
    }

    /** Moves the focus down, then up, until it is on the given item (e.g. an image-only button), then presses FIRE. */
    static void press(Item target) {
        for (int i = 0; i < 160; i++) {
            if (form().getFocused() == target) {
                key(FIRE);
                return;
            }
            key(i < 80 ? DOWN : UP);
        }
        throw new AssertionError("could not focus " + target + " on " + form().getTitle());
    }

    /** Every item of the given class on the shown form, in order. */
    static java.util.Vector all(Class type) {
        java.util.Vector out = new java.util.Vector();
        all(form(), type, out);
        return out;
    }

    private static void all(Container c, Class type, java.util.Vector out) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Item item = c.getComponent(i);
            if (type.isInstance(item)) {
                out.addElement(item);
            }
            if (item instanceof Container) {
                all((Container)item, type, out);
            }
        }
    }

    /** Texts of every label on the shown form, in order. */
    static String texts() {
        StringBuffer out = new StringBuffer();
        collect(form(), out);
        return out.toString();
    }

    private static void collect(Container c, StringBuffer out) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Item item = c.getComponent(i);
            if (item instanceof TextLabel) {
                out.append(((TextLabel)item).getText()).append('|');
            } else if (item instanceof TextArea) {
                out.append(((TextArea)item).getText()).append('|');
            }
            if (item instanceof Container) {
                collect((Container)item, out);
            }
        }
    }
}
