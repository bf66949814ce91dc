// Stand-in for the Bukkit API type org.bukkit.event.EventHandler: marks listener methods.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
