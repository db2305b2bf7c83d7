/*
 * Rewrites the BlockShape class bytes at load time so that, when Pulsar's API class file can be
 * found, BlockShape implements Pulsar's two colored-light interfaces. transform picks out the one
 * target class and checks for Pulsar through pulsarPresent. It then reads the class into an ASM
 * tree, adds both interface names and two public int methods built by addMethod, and writes the
 * class back. Each added method forwards its three arguments to a static method on
 * PulsarShapeLight. The presence result and the warning flag are static, so they are shared by
 * every later call.
 */
package com.dorvalix.architecture.core;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Adds Pulsar's colored-light interfaces to BlockShape when Pulsar is present.
 *
 * The interfaces are added to the class at load time together with two methods that delegate
 * to PulsarShapeLight, so BlockShape itself carries no Pulsar types. Any failure leaves the
 * class unchanged.
 */
public final class PulsarShapeTransformer implements IClassTransformer {
    private static final String TARGET = "com.dorvalix.architecture.common.block.BlockShape";
    private static final String SOURCE = "com/sumirelabs/pulsar/api/PositionalColoredLightSource";
    private static final String FILTER = "com/sumirelabs/pulsar/api/PositionalColoredTranslucency";
    private static final String HELPER = "com/dorvalix/architecture/compat/pulsar/PulsarShapeLight";
    private static final String DESCRIPTOR =
            "(Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;)I";

    /**
     * Null means not yet checked; the first check fixes the value for all later calls.
     */
    private static Boolean present;
    private static boolean warned;

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        if (basicClass == null) return null;
        // Uses transformedName when it is given and falls back to name when it is null.
        String target = transformedName != null ? transformedName : name;
        if (!TARGET.equals(target)) return basicClass;
        // Leave BlockShape untouched when Pulsar is absent
        if (!pulsarPresent()) return basicClass;

        try {
            ClassReader reader = new ClassReader(basicClass);
            ClassNode node = new ClassNode();
            reader.accept(node, 0);
            // Already transformed
            if (node.interfaces.contains(SOURCE)) return basicClass;

            // Interface names are stored in slash-separated internal form, the same form
            // ClassNode.interfaces holds.
            node.interfaces.add(SOURCE);
            node.interfaces.add(FILTER);
            addMethod(node, "getColoredLightEmission", "emission");
            addMethod(node, "getColoredTransmittance", "transmittance");

            // Passing the reader lets ASM reuse the original constant pool, and COMPUTE_MAXS
            // recomputes stack and local sizes for every method; the added methods have no
            // branches, so no frames are needed.
            ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            node.accept(writer);
            return writer.toByteArray();
        } catch (Throwable t) {
            // The flag limits the message to one print, however many times the transform fails.
            if (!warned) {
                warned = true;
                System.err.println("[ArchitectureCraft] Could not add Pulsar light interfaces to BlockShape: " + t);
            }
            return basicClass;
        }
    }

    /** {@code public int name(IBlockAccess w, BlockPos p, IBlockState s) { return PulsarShapeLight.helper(w, p, s); }} */
    private static void addMethod(ClassNode node, String name, String helper) {
        // The same descriptor serves the added method and the helper call: three object arguments
        // and an int result.
        MethodNode method = new MethodNode(Opcodes.ACC_PUBLIC, name, DESCRIPTOR, null, null);
        InsnList code = new InsnList();
        // Slot 0 holds this, so the three arguments are read from slots 1 to 3.
        code.add(new VarInsnNode(Opcodes.ALOAD, 1)); // access
        code.add(new VarInsnNode(Opcodes.ALOAD, 2)); // pos
        code.add(new VarInsnNode(Opcodes.ALOAD, 3)); // state
        code.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HELPER, helper, DESCRIPTOR, false));
        code.add(new InsnNode(Opcodes.IRETURN));
        method.instructions = code;
        method.maxStack = 4;
        method.maxLocals = 4;
        node.methods.add(method);
    }

    private static boolean pulsarPresent() {
        if (present == null) {
            try {
                ClassLoader loader = PulsarShapeTransformer.class.getClassLoader();
                // Looks the class file up as a resource, so the check loads no Pulsar class.
                present = loader != null
                        && loader.getResource(SOURCE + ".class") != null;
            } catch (Throwable t) {
                // Any failure during the lookup counts as Pulsar being absent.
                present = Boolean.FALSE;
            }
        }
        return present;
    }
}
