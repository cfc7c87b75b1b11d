/*
 * Mod entry point that wires the rental features into the server lifecycle. The constructor loads
 * the config and default banks, detects the currency mod, and registers this object and the
 * listener classes on the NeoForge event bus. When the server starts, saved rental shops are
 * loaded from the overworld and a tick counter is armed. The tick handler uses that counter to
 * build BlueMap markers once, and to retry once if needed. When the server stops, the data is
 * saved back to disk. The static fields hold this one-shot schedule and are shared across every
 * handler.
 */
package com.example.flan_rent;

import com.example.flan_rent.commands.AdminCommands;
import com.example.flan_rent.commands.PlayerCommands;
import com.example.flan_rent.data.Config;
import com.example.flan_rent.data.PlayerDefaultBankManager;
import com.example.flan_rent.data.RentalShopData;
import com.example.flan_rent.events.BlueMapStartupListener;
import com.example.flan_rent.events.ClaimDeletionListener;
import com.example.flan_rent.events.ClaimDisplayModifier;
import com.example.flan_rent.events.CoOwnerRemovalListener;
import com.example.flan_rent.events.PlayerLoginListener;
import com.example.flan_rent.events.RentCollectionListener;
import com.example.flan_rent.util.BlueMapMarkerManager;
import com.example.flan_rent.util.RentalMarkerService;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(FlanRentMod.MODID)
public class FlanRentMod {
    public static final String MODID = "flan_rent";
    private static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    // Server start state tracking
    private static boolean serverStarted = false;
    /**
     * Counts post-ticks since the last ServerStartedEvent and is reset there, because static
     * fields outlive a single server run in the same process.
     */
    private static int ticksSinceServerStart = 0;
    private static final int BLUEMAP_INIT_DELAY_TICKS = 300; // 15 seconds = 300 ticks
    private static final int BLUEMAP_RETRY_DELAY_TICKS = 600; // 30 seconds = 600 ticks
    /**
     * Set before the initial attempt runs, so that attempt happens only once and the retry check
     * can require it.
     */
    private static boolean bluemapInitAttempted = false;
    /**
     * Once true, the tick handler clears serverStarted and stops counting.
     */
    private static boolean bluemapInitSuccessful = false;

    /**
     * Config and default banks are loaded before any listener is created or any event arrives.
     */
    public FlanRentMod(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Flan Rent Mod initialized");

        // Load configuration
        Config.loadConfig();

        PlayerDefaultBankManager.loadDefaultBanks();

        CurrencyModCompat.detectCurrencyMod();

        // Register this class to receive game events
        NeoForge.EVENT_BUS.register(this);

        // Register event listeners by creating instances
        new ClaimDeletionListener();
        // The created objects are not kept, so these constructors are called only for their side
        // effects.
        new RentCollectionListener();
        new CoOwnerRemovalListener();
        new PlayerLoginListener();
        new ClaimDisplayModifier(); // Register Flan claim display modifier

        // Always register BlueMap listener
        new BlueMapStartupListener(); // Register BlueMap startup listener
    }

    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        // Admin and player commands are both registered on the same dispatcher for this
        // registration event.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        AdminCommands.register(dispatcher);
        PlayerCommands.register(dispatcher);

        LOGGER.info("Flan Rent commands registered");
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        // Shops are loaded before the marker service starts and before the counter is armed, so
        // the later tick-driven marker pass sees the loaded rentalShops.
        AdminCommands.loadData(event.getServer().overworld());
        LOGGER.info("Flan Rent data loaded from disk");

        RentalMarkerService.initialize(event.getServer().overworld());

        // Mark that server has started and reset counters
        serverStarted = true;
        // Resetting all four fields gives each server start a fresh schedule.
        ticksSinceServerStart = 0;
        bluemapInitAttempted = false;
        bluemapInitSuccessful = false;

        LOGGER.info("Flan Rent: Server started - BlueMap markers will be loaded in ~15 seconds (increased delay to ensure BlueMap is ready)");
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // No-op before the server has started, and again after BlueMap setup succeeds.
        if (!serverStarted) return;

        ticksSinceServerStart++;

        // Initialize BlueMap markers after delay (both initial and retry)
        if (ticksSinceServerStart == BLUEMAP_INIT_DELAY_TICKS && !bluemapInitAttempted) {
            bluemapInitAttempted = true;
            initializeBlueMapMarkers(event, "initial");
        }

        // The retry runs only if the initial attempt ran and did not set the success flag.
        if (ticksSinceServerStart == BLUEMAP_RETRY_DELAY_TICKS && !bluemapInitSuccessful && bluemapInitAttempted) {
            LOGGER.warn("Flan Rent: First BlueMap marker initialization attempt may have failed - retrying...");
            initializeBlueMapMarkers(event, "retry");
        }

        // Stop checking once successful
        if (bluemapInitSuccessful) {
            // Clearing this flag stops all further counting and checks until the next server
            // start.
            serverStarted = false;
        }
    }

    private void initializeBlueMapMarkers(ServerTickEvent.Post event, String attemptType) {
        // A disabled integration counts as success, so the scheduler stops without touching
        // BlueMap.
        if (!Config.isBlueMapEnabled()) {
            LOGGER.debug("Flan Rent: BlueMap integration disabled in config");
            bluemapInitSuccessful = true; // Mark as successful to stop retry attempts
            return;
        }

        LOGGER.info("Flan Rent: Starting {} BlueMap marker initialization (tick: {})", attemptType, ticksSinceServerStart);

        try {
            // Force re-initialization of BlueMap detection
            BlueMapMarkerManager.initialize();

            if (BlueMapMarkerManager.isBlueMapAvailable()) {
                LOGGER.info("Flan Rent: BlueMap is available - proceeding with marker creation");

                // Always remove old markers first to ensure clean state
                LOGGER.debug("Flan Rent: Removing old BlueMap markers...");
                // Old markers are cleared and the counters reset before recreation, so a retry
                // rebuilds the full marker set rather than adding to the first attempt's output.
                BlueMapMarkerManager.removeAllRentalMarkers();

                // Reset marker counters for accurate tracking
                BlueMapMarkerManager.resetMarkerCounters();

                // Force update all rental shops
                int shopCount = AdminCommands.rentalShops.size();
                LOGGER.info("Flan Rent: Creating {} BlueMap markers for rental shops...", shopCount);

                int successCount = 0;
                for (RentalShopData shop : AdminCommands.rentalShops.values()) {
                    // Each shop has its own try block, so one failing shop is logged and skipped
                    // without aborting the rest.
                    try {
                        BlueMapMarkerManager.forceUpdateMarker(event.getServer().overworld(), shop);
                        successCount++;
                    } catch (Exception shopError) {
                        LOGGER.warn("Flan Rent: Failed to create marker for shop '{}': {}", shop.name, shopError.getMessage());
                    }
                }

                LOGGER.info("Flan Rent: BlueMap marker initialization complete - {} of {} markers created successfully",
                        successCount, shopCount);

                // Log detailed marker summary
                BlueMapMarkerManager.logMarkerSummary();

                // Mark as successful if we created at least some markers or if there are no shops to create markers for
                bluemapInitSuccessful = (successCount > 0 || shopCount == 0);

                // Example: with 3 shops and 0 successes the flag stays false and the tick-600
                // retry runs. With 0 shops it is true straight away.
                if (bluemapInitSuccessful) {
                    LOGGER.info("Flan Rent: BlueMap markers initialized successfully");
                } else {
                    LOGGER.warn("Flan Rent: Failed to create any markers - will retry on next attempt");
                }

            } else {
                // The success flag is left unchanged here, so a failed initial attempt still
                // allows the retry.
                LOGGER.warn("Flan Rent: BlueMap not detected as available - will retry on next attempt");
            }
        } catch (Exception e) {
            LOGGER.error("Flan Rent: Error during {} BlueMap initialization: {}", attemptType, e.getMessage());
            e.printStackTrace();
            bluemapInitSuccessful = false; // Allow retry
        }
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        // Saves through the overworld, the same level the data was loaded from at startup.
        AdminCommands.saveData(event.getServer().overworld());
        LOGGER.info("Flan Rent data saved to disk");
    }
}
