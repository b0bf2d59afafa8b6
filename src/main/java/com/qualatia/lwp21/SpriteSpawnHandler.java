/*
 * The b callback gives the particle sprite at index a new g object through its Q method, shaped by
 * which particle mode flag is set on the service. The flags are tested in a fixed order (Drift,
 * SideA, SideB, ArcA, ArcB, Spray, Rise), and only the first true one is used; if none is set, b
 * does nothing. Each g gets a first value in [10, 20), then three pairs made of a range-based
 * value and a size-based value, then the result of b.a.f.l.i.b_2.b() and the service's
 * particleInitializers entry at the same index.
 */
package com.qualatia.lwp21;

import b.a.c.d.d;
import b.a.c.d.g;
import app.effects.list.Particle;

class SpriteSpawnHandler implements d.a_2 {
    final LiveWallpaperService service;
    /**
     * Must be a valid position in both particleSprites and particleInitializers, or b throws
     * ArrayIndexOutOfBoundsException.
     */
    final int index;
    /**
     * range scales the first member of each pair and size the second.
     */
    final float range;
    final float size;

    SpriteSpawnHandler(LiveWallpaperService service, int index, float range, float size) {
        this.service = service;
        this.index = index;
        this.range = range;
        this.size = size;
    }

    @Override
    public void b(Particle modifier, Object entity) {
        if (service.particleModeDrift) {
            // Drift starts its first pair from the sprite's current K() and L() values rather than
            // from a fixed edge; the other two pairs are random within range and size.
            g particleMotion = new g(
                (float) Math.random() * 10.0f + 10.0f,
                service.particleSprites[index].K(),
                service.particleSprites[index].L(),
                range * (float) Math.random(),
                size * (float) Math.random(),
                range * (float) Math.random(),
                size * (float) Math.random(),
                b.a.f.l.i.b_2.b(),
                service.particleInitializers[index]
            );
            service.particleSprites[index].Q(particleMotion);
        } else if (service.particleModeSideA) {
            // The first pair's size value sits a fifth below zero and the last pair's a fifth
            // beyond size; with size 800, these are -160 and 960.
            g particleMotion = new g(
                (float) Math.random() * 10.0f + 10.0f,
                range * (float) Math.random(),
                -size / 5.0f,
                range * (float) Math.random(),
                size * (float) Math.random(),
                range * (float) Math.random(),
                size + size / 5.0f,
                b.a.f.l.i.b_2.b(),
                service.particleInitializers[index]
            );
            service.particleSprites[index].Q(particleMotion);
        } else if (service.particleModeSideB) {
            // Mirror of SideA: the size values run from size + size/5 down to -size/5.
            g particleMotion = new g(
                (float) Math.random() * 10.0f + 10.0f,
                range * (float) Math.random(),
                size + size / 5.0f,
                range * (float) Math.random(),
                size * (float) Math.random(),
                range * (float) Math.random(),
                -size / 5.0f,
                b.a.f.l.i.b_2.b(),
                service.particleInitializers[index]
            );
            service.particleSprites[index].Q(particleMotion);
        } else if (service.particleModeArcA) {
            // Starts below zero on the size side like SideA, but the last pair's range value is
            // -range/5, for example -96 when range is 480.
            g particleMotion = new g(
                (float) Math.random() * 10.0f + 10.0f,
                range * (float) Math.random(),
                -size / 5.0f,
                range * (float) Math.random(),
                size * (float) Math.random(),
                -(range / 5.0f),
                size * (float) Math.random(),
                b.a.f.l.i.b_2.b(),
                service.particleInitializers[index]
            );
            service.particleSprites[index].Q(particleMotion);
        } else if (service.particleModeArcA) {
            // repeats the check above, so this branch is never taken
            g particleMotion = new g(
                10.0f + (float) Math.random() * 10.0f,
                range * (float) Math.random(),
                -size / 5.0f,
                (float) Math.random() * range,
                (float) Math.random() * size,
                -(range / 5.0f),
                size * (float) Math.random(),
                b.a.f.l.i.b_2.b(),
                service.particleInitializers[index]
            );
            service.particleSprites[index].Q(particleMotion);
        } else if (service.particleModeArcB) {
            // Same start as ArcA, but the last pair's range value is range + range/5, for example
            // 576 when range is 480.
            g particleMotion = new g(
                (float) Math.random() * 10.0f + 10.0f,
                range * (float) Math.random(),
                -size / 5.0f,
                range * (float) Math.random(),
                size * (float) Math.random(),
                range + range / 5.0f,
                size * (float) Math.random(),
                b.a.f.l.i.b_2.b(),
                service.particleInitializers[index]
            );
            service.particleSprites[index].Q(particleMotion);
        } else if (service.particleModeSpray) {
            // The range values go from -range/5 to range + range/5, while every size value is
            // random within size.
            g particleMotion = new g(
                (float) Math.random() * 10.0f + 10.0f,
                -range / 5.0f,
                size * (float) Math.random(),
                range * (float) Math.random(),
                size * (float) Math.random(),
                range + range / 5.0f,
                size * (float) Math.random(),
                b.a.f.l.i.b_2.b(),
                service.particleInitializers[index]
            );
            service.particleSprites[index].Q(particleMotion);
        } else if (service.particleModeRise) {
            // Reverse of Spray: from range + range/5 back to -range/5.
            g particleMotion = new g(
                (float) Math.random() * 10.0f + 10.0f,
                range + range / 5.0f,
                size * (float) Math.random(),
                range * (float) Math.random(),
                size * (float) Math.random(),
                -range / 5.0f,
                size * (float) Math.random(),
                b.a.f.l.i.b_2.b(),
                service.particleInitializers[index]
            );
            service.particleSprites[index].Q(particleMotion);
        }
    }

    /**
     * h is left empty, so only b has any effect.
     */
    @Override
    public void h(Particle modifier, Object entity) {
    }
}
