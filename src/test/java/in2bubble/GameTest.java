package in2bubble;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;

/** Each test starts the stand-in game with the mod loaded, from no config file. */
public abstract class GameTest {
    protected static final Path CONFIG = Path.of("config", "veinminer.properties");
    protected Main game;

    @BeforeEach
    void startGame() throws IOException {
        Files.deleteIfExists(CONFIG);
        game = Main.start();
    }
}
