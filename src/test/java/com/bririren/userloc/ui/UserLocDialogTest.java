/*
 * Drives the user-location dialog end to end. Each test reloads the sample rows into a shared
 * in-memory H2 database, starts the program through main, waits for its dialog and then clicks
 * tree rows and buttons. Results are checked in two places: the tree rows as "[x] name" strings,
 * and the EpUserLoc table as "user:loc" pairs read through EpbEntityCenter. CheckTreeTest reuses
 * the click helper.
 */
package com.bririren.userloc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bririren.userloc.CheckNode;
import com.ipt.epbett.EpbEntityCenter;
import com.ipt.epbwsc.EpbWebServiceConsumer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Opens the dialog through UserLocDialog.main on an in-memory database holding stubs/sample.sql.
 */
public class UserLocDialogTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so the rows
     * loaded here are still there when EpbEntityCenter connects.
     */
    private static final String URL = "jdbc:h2:mem:userloc;DB_CLOSE_DELAY=-1";

    static {
        // Set in a static block so the property exists before EpbEntityCenter builds its factory,
        // which reads it only once and then keeps it.
        System.setProperty("userloc.jdbc.url", URL);
    }

    private UserLocDialog dialog;
    private JTree tree;

    @BeforeEach
    void openDialogOnSampleRows() throws Exception {
        try (Connection connection = DriverManager.getConnection(URL); Statement statement = connection.createStatement()) {
            // Dropping everything first stops rows saved by one test from leaking into the next.
            statement.execute("DROP ALL OBJECTS");
            statement.execute("RUNSCRIPT FROM 'stubs/sample.sql'");
        }
        UserLocDialog.main(new String[0]);
        // The dialog is found by polling rather than assumed to be showing when main returns.
        dialog = (UserLocDialog) waitForWindow(w -> w instanceof UserLocDialog);
        tree = find(dialog, JTree.class, c -> true);
    }

    @AfterEach
    void closeDialog() throws Exception {
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    void mainOpensTheDialogListingOrganizationsWithLocationsCheckedWhereTheUserHoldsThem() throws Exception {
        assertTrue(dialog.isShowing());
        assertEquals("[ ] Alpha Holdings, [ ] Back Store, [x] Main Store, [ ] Beta Trading, [ ] Depot", rows());
    }

    @Test
    void leftClickOnCheckBoxFlipsLocationOrAllLocationsOfOrganization() throws Exception {
        // Rows run organization, then its locations: 0 Alpha Holdings, 1 Back Store, 2 Main Store,
        // 3 Beta Trading, 4 Depot.
        click(tree, 1, 10, MouseEvent.BUTTON1);
        assertEquals("[ ] Alpha Holdings, [x] Back Store, [x] Main Store, [ ] Beta Trading, [ ] Depot", rows());
        click(tree, 1, 10, MouseEvent.BUTTON1);
        // Clicking Beta Trading checks Depot with it.
        click(tree, 3, 10, MouseEvent.BUTTON1);
        assertEquals("[ ] Alpha Holdings, [ ] Back Store, [x] Main Store, [x] Beta Trading, [x] Depot", rows());
        // The first click checks Alpha Holdings and both its stores, and the second clears all
        // three, which is why Main Store ends unchecked.
        click(tree, 0, 10, MouseEvent.BUTTON1);
        click(tree, 0, 10, MouseEvent.BUTTON1);
        // a click on the label, or with another button, flips nothing
        click(tree, 4, 60, MouseEvent.BUTTON1);
        click(tree, 4, 10, MouseEvent.BUTTON3);
        assertEquals("[ ] Alpha Holdings, [ ] Back Store, [ ] Main Store, [x] Beta Trading, [x] Depot", rows());
    }

    @Test
    void saveInsertsAndDeletesTheChangedRowsThenHides() throws Exception {
        click(tree, 1, 10, MouseEvent.BUTTON1);
        click(tree, 2, 10, MouseEvent.BUTTON1);
        SwingUtilities.invokeAndWait(() -> button("Save").doClick());
        // Back Store is L02 and Main Store is L01, so Admin's L01 row is gone, L02 is added and
        // Clerk's row stays.
        assertEquals("[Admin:L02, Clerk:L02]", userLocs());
        assertFalse(dialog.isVisible());
        // shown again and saved again, it sends nothing a second time
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        waitForWindow(w -> w == dialog);
        SwingUtilities.invokeLater(() -> button("Save").doClick());
        // An empty invokeAndWait returns only after the queued Save click has run on the event
        // thread.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(dialog.isVisible());
        assertEquals("[Admin:L02, Clerk:L02]", userLocs());
    }

    @Test
    void saveShowsTheRefusalAndStopsWithTheRestUnsavedThenSendsOnlyThatWhenPressedAgain() throws Exception {
        click(tree, 1, 10, MouseEvent.BUTTON1);
        click(tree, 2, 10, MouseEvent.BUTTON1);
        click(tree, 4, 10, MouseEvent.BUTTON1);
        // another session takes the Main Store from Admin first
        new EpbWebServiceConsumer().consumeDeleteUserLoc("eng", "24", "Admin", "Admin", "L01");
        // invokeLater is used because the refusal opens a modal JOptionPane, which would keep
        // invokeAndWait from returning until it closed.
        SwingUtilities.invokeLater(() -> button("Save").doClick());
        Window message = waitForWindow(w -> w instanceof JDialog && w != dialog);
        assertEquals("ERR: User Admin holds no location L01", find(message, JOptionPane.class, c -> true).getMessage());
        SwingUtilities.invokeAndWait(message::dispose);
        // Once the message is disposed, the Save handler resumes; this lets it finish before the
        // checks.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(dialog.isVisible());
        // The L02 insert went through before the refused delete, and Depot's L03 was never sent.
        assertEquals("[Admin:L02, Clerk:L02]", userLocs());
        // once that session gives it back, Save again sends only what is still unsaved
        new EpbWebServiceConsumer().consumeInsertUserLoc("eng", "24", "Admin", "Admin", "L01");
        SwingUtilities.invokeLater(() -> button("Save").doClick());
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(dialog.isVisible());
        // The second Save sends the L01 delete and the L03 insert but not the L02 insert again.
        assertEquals("[Admin:L02, Admin:L03, Clerk:L02]", userLocs());
    }

    @Test
    void cancelHidesWithoutSaving() throws Exception {
        click(tree, 1, 10, MouseEvent.BUTTON1);
        click(tree, 2, 10, MouseEvent.BUTTON1);
        SwingUtilities.invokeAndWait(() -> button("Cancel").doClick());
        assertFalse(dialog.isVisible());
        // The same two changes as the save test, yet Admin:L01 stays.
        assertEquals("[Admin:L01, Clerk:L02]", userLocs());
    }

    /**
     * Clicks the row at x pixels from its left edge, as the mouse would.
     */
    public static void click(JTree tree, int row, int x, int button) throws Exception {
        // Sends one MOUSE_CLICKED, with no press or release, at mid-height of the row, x pixels
        // in. An invalid row makes getRowBounds return null, and the lambda then fails.
        SwingUtilities.invokeAndWait(() -> {
            Rectangle bounds = tree.getRowBounds(row);
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    bounds.x + x, bounds.y + bounds.height / 2, 1, false, button));
        });
    }

    private AbstractButton button(String text) {
        // Gives the first button whose text matches exactly, or null when none does.
        return find(dialog, AbstractButton.class, b -> text.equals(b.getText()));
    }

    private String rows() throws Exception {
        List<String> rows = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < tree.getRowCount(); i++) {
                // The row text is the node's toString, which for DefaultMutableTreeNode is its
                // user object's string.
                CheckNode node = (CheckNode) tree.getPathForRow(i).getLastPathComponent();
                rows.add((node.isSelected() ? "[x] " : "[ ] ") + node);
            }
        });
        return String.join(", ", rows);
    }

    private static String userLocs() {
        List<String> rows = new ArrayList<String>();
        // Ordered by user, then location, so the string is the same on every run.
        for (Object[] row : EpbEntityCenter.<Object[]>getResultList("SELECT e.userId, e.locId FROM EpUserLoc e ORDER BY e.userId, e.locId", 100)) {
            rows.add(row[0] + ":" + row[1]);
        }
        return rows.toString();
    }

    /**
     * Checks all windows every 100 ms for up to 100 rounds, about ten seconds, and fails the test
     * if none matches.
     */
    private static Window waitForWindow(Predicate<Window> wanted) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && wanted.test(window)) {
                    return window;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no such window showed");
    }

    /**
     * Searches depth first, testing each component before its children. The first match wins, and
     * the result is null when nothing matches.
     */
    private static <T> T find(Container container, Class<T> type, Predicate<T> wanted) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && wanted.test(type.cast(component))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
