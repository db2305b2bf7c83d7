/*
 * Rewrites one class as it loads: all others pass through as given, and in it only the method
 * matching both name and descriptor is changed, by inserting a static call before each int return.
 * The tree is re-serialised with only the stack maxima recomputed, and the static warned flag
 * keeps the error print to the first failure.
 */
package com.dorvalix.architecture.core;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Hooks the chunk builder's block renderer: before each return of
 * BlockRendererDispatcher.renderBlock the result, state, position, world and buffer go to
 * RenderingManager.renderChunkBlock, whose answer is returned instead. Any failure leaves the
 * class unchanged.
 */
public final class ChunkRenderTransformer implements IClassTransformer {
    private static final String TARGET = "net.minecraft.client.renderer.BlockRendererDispatcher";
    private static final String METHOD = "func_175018_a";
    private static final String ARGS = "Lnet/minecraft/block/state/IBlockState;Lnet/minecraft/util/math/BlockPos;"
            + "Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/client/renderer/BufferBuilder;";
    private static final String HOOK = "com/dorvalix/architecture/client/render/RenderingManager";

    private static boolean warned;

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        if (basicClass == null) return null;
        String target = transformedName != null ? transformedName : name;
        if (!TARGET.equals(target)) return basicClass;
        try {
            ClassReader reader = new ClassReader(basicClass);
            ClassNode node = new ClassNode();
            reader.accept(node, 0);
            boolean found = false;
            for (Object o : node.methods) {
                MethodNode m = (MethodNode) o;
                // Matching the full descriptor, which ends in Z for the boolean result, skips any
                // overload of the same name.
                if (!METHOD.equals(m.name) || !("(" + ARGS + ")Z").equals(m.desc)) continue;
                for (AbstractInsnNode insn : m.instructions.toArray()) {
                    // Every IRETURN gets the call, so each exit path of the method passes through
                    // the hook.
                    if (insn.getOpcode() != Opcodes.IRETURN) continue;
                    // The int result stays on the stack beneath the four arguments.
                    InsnList call = new InsnList();
                    // Slot 0 holds this, so slots 1 to 4 are the four arguments, loaded in the
                    // order of the hook's descriptor after the boolean already on the stack.
                    for (int i = 1; i <= 4; i++) call.add(new VarInsnNode(Opcodes.ALOAD, i));
                    // The hook's boolean takes the original's place on the stack, so the unchanged
                    // IRETURN returns it.
                    call.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOK, "renderChunkBlock", "(Z" + ARGS + ")Z", false));
                    m.instructions.insertBefore(insn, call);
                    found = true;
                }
            }
            // Thrown into the catch below, so a class without the method comes back unmodified
            // after one warning.
            if (!found) throw new IllegalStateException(METHOD + " not found");
            // Straight-line insertions leave the existing stack map frames valid, so only the
            // maxima are recomputed.
            ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            node.accept(writer);
            return writer.toByteArray();
        } catch (Throwable t) {
            if (!warned) {
                warned = true;
                System.err.println("[ArchitectureCraft] Could not hook BlockRendererDispatcher.renderBlock: " + t);
            }
            return basicClass;
        }
    }
}
