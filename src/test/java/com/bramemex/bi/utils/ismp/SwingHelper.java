/*
 * Helpers for tests that drive Swing: onEdt runs code on the event dispatch thread with
 * invokeAndWait and hands back its result, or rethrows its exception, on the caller's thread.
 * answer starts a background thread that polls the open windows for a showing dialog with a button
 * of the given text, then clicks that button on the event thread. find and all walk a container's
 * component tree depth-first, and waitFor polls a condition on the event thread. answer must be
 * started before the call that opens a modal dialog, because that call blocks until the dialog
 * closes.
 */
package com.bramemex.bi.utils.ismp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Runs code on the Swing event thread and answers the modal dialogs a test opens. */
public class SwingHelper {

    /**
     * The callable runs inside invokeAndWait, so its value and any exception it throws are carried
     * out through the two atomic references. An exception is rethrown here on the calling thread,
     * and a null result comes back as null. invokeAndWait throws if it is called from the event
     * thread itself, so tests call this from their own thread.
     */
    public static <T> T onEdt(Callable<T> code) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(code.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /**
     * Exceptions from the runnable are not caught here; invokeAndWait wraps them in an
     * InvocationTargetException.
     */
    public static void onEdt(Runnable code) throws Exception {
        SwingUtilities.invokeAndWait(code);
    }

    /** Clicks the button of that text in the next dialog shown (within 10 s), after doing inDialog there. */
    public static Thread answer(String buttonText, java.util.function.Consumer<JDialog> inDialog) {
        // Polls at most 200 times, 50 ms apart, so after about 10 seconds it gives up and ends
        // without clicking anything.
        Thread answering = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window window : Window.getWindows()) {
                    // Only dialogs that are showing are searched, so a hidden or disposed dialog
                    // is skipped, and the button is looked up in the content pane only.
                    AbstractButton button = window instanceof JDialog && window.isShowing()
                            ? find((JDialog) window, buttonText) : null;
                    if (button != null) {
                        // inDialog and the click run later on the event thread, where Swing
                        // components must be touched. The thread returns as soon as they are
                        // queued, so joining it does not wait for the click itself.
                        SwingUtilities.invokeLater(() -> {
                            inDialog.accept((JDialog) window);
                            button.doClick();
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt ends the search without clicking.
                    return;
                }
            }
        });
        answering.start();
        return answering;
    }

    public static Thread answer(String buttonText) {
        return answer(buttonText, dialog -> { });
    }

    /** The component of that type whose name or text is the one given, anywhere in the container. */
    @SuppressWarnings("unchecked")
    public static <T extends Component> T find(Container container, Class<T> type, String nameOrText) {
        // A match is the first component of the type whose name equals the text or, for buttons,
        // whose label does. Children are searched before later siblings, so the first match in
        // that order wins. Comparison is exact, and a null nameOrText throws.
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && (nameOrText.equals(component.getName())
                    || component instanceof AbstractButton && nameOrText.equals(((AbstractButton) component).getText()))) {
                return (T) component;
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, nameOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The components of that type in the container, in order. */
    public static <T extends Component> java.util.List<T> all(Container container, Class<T> type) {
        // Matches are collected depth-first, a parent before its children; this is the order tests
        // rely on when they index the result with get(0) or get(1).
        java.util.List<T> found = new java.util.ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(all((Container) component, type));
            }
        }
        return found;
    }

    private static AbstractButton find(JDialog dialog, String text) {
        return find(dialog.getContentPane(), AbstractButton.class, text);
    }

    /** Waits up to 10 s for the condition. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked on the event thread up to 200 times with 50 ms pauses, then
        // evaluated once more, so the returned value reflects the final state. A condition that
        // throws ends the wait with that exception.
        for (int i = 0; i < 200 && !onEdt(condition); i++) {
            Thread.sleep(50);
        }
        return onEdt(condition);
    }
}
