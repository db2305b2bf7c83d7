// Stand-in for Minecraft 1.12.2: a path-finding cell kind.
package net.minecraft.pathfinding;

public enum PathNodeType { BLOCKED, OPEN, WALKABLE, FENCE }
