package com.qualatia.lwp21;

import b.a.c.d.d;
import b.a.c.d.f;
import app.effects.list.Particle;

class LeafSpawnHandler implements d.a_2 {
    final LiveWallpaperService service;
    final float baseSize;
    final float range;
    final int typeIndex;
    
    LeafSpawnHandler(LiveWallpaperService service, float baseSize, float range, int typeIndex) {
        this.service = service;
        this.baseSize = baseSize;
        this.range = range;
        this.typeIndex = typeIndex;
    }
    
    @Override
    public void b(Particle modifier, Object entity) {
        b.a.c.b_2 object = (b.a.c.b_2) entity;
        // typeIndex must be valid for both birdInitializers and birdSprites. The second and third
        // values sit a quarter of baseSize past each end; for example, baseSize 800 gives 1000 and
        // -200. The first is birdSpeedScale plus up to 3.
        f spriteP = new f(
            service.birdSpeedScale + (float) Math.random() * 3.0f,
            baseSize + baseSize / 4.0f,
            -baseSize / 4.0f,
            (float) Math.random() * (range / 3.0f),
            (range / 3.0f) * (float) Math.random(),
            service.birdInitializers[typeIndex],
            b.a.f.l.i.b_2.b()
        );
        service.birdSprites[typeIndex].Q(spriteP);
    }
    
    @Override
    public void h(Particle modifier, Object entity) {
        b.a.c.b_2 object = (b.a.c.b_2) entity;
    }
}
