/*
 * Robolectric tests, under a plain Application, of file storage in a temporary folder, of the
 * asset file loader, and of the style registry. The registry reads a JSON style file into
 * variables, variable lists and nested specifications. It is a singleton, so the style test clears
 * it before loading.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanmetec.cpf.core.style.StyleException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Writer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedStorageAndStyleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileStorageWritesReadsAndDeletesUnderItsBasePath() throws Exception {
        // The storage is rooted at the rule's temporary folder, which JUnit deletes after each
        // test.
        FileStorage storage = new FileStorage(folder.getRoot().getPath());
        try (Writer writer = storage.newWriter("cache", "entry.txt")) {
            writer.write("saved");
        }
        assertTrue(storage.exists("cache", "entry.txt"));
        // read takes one joined relative path, while exists, newWriter and delete take folder and
        // name apart; both forms must reach the same file.
        assertEquals("saved", storage.read("cache/entry.txt"));
        assertTrue(storage.delete("cache", "entry.txt"));
        assertFalse(storage.exists("cache", "entry.txt"));
    }

    @Test
    public void assetFileLoaderFailsWhileTheOpenerClassIsNotResolved() throws Exception {
        AssetFileLoader loader = new AssetFileLoader(RuntimeEnvironment.getApplication().getAssets(), "web");
        try {
            // The read must throw, and the caught exception itself must be a
            // ClassNotFoundException, not merely wrap one.
            loader.read("/style.json");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ClassNotFoundException);
        }
    }

    @Test
    public void styleFileGivesVariablesAndNestedSpecifications() {
        // The registry reads through the static application context, so the context is set before
        // loading.
        BaseApplication.context = RuntimeEnvironment.getApplication();
        StyleRegistry styles = StyleRegistry.getInstance();
        styles.clear();
        styles.load("style.json");
        // The file is loaded twice; the accents list must still have exactly two entries, so a
        // second load must not append to what the first one read.
        styles.load("style.json");

        assertEquals("#0050A0", styles.resolveVariable("$primary"));
        assertEquals(Arrays.asList("#D32F2F", "#388E3C"), styles.getVariableLists().get("accents"));
        StyleSpecification button = styles.getSpecification("Button");
        // Specification properties keep variable references such as $primary unresolved; only
        // resolveVariable turns them into values.
        assertEquals("$primary", button.getProperties().get("background"));
        assertEquals(Arrays.asList("pressed", "disabled"), button.getLists().get("states"));
        assertEquals("$text", button.getChildren().get("Label").getProperties().get("color"));
        try {
            // An unknown variable must throw a StyleException, and its domain is checked.
            styles.resolveVariable("$missing");
            fail();
        } catch (StyleException e) {
            assertEquals("cpf.style", e.getDomain());
        }
    }
}
