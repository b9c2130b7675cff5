// Stand-in for Minecraft's ResourceLocation: a namespace:path id.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }
}
