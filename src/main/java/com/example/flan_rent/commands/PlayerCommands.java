/*
 * Offers a command registration hook whose body adds nothing to the dispatcher.
 */
package com.example.flan_rent.commands;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;

public class PlayerCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
    }
}
