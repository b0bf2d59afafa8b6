package com.qualatia.lwp21;

import b.a.c.d.d;
import b.a.c.d.f;
import app.effects.list.Particle;

class LeafSpawnHandler implements d.a_2 {
    final LiveWallpaperService service;
    final float baseSize;
    final float range;
    final int index;
    
    LeafSpawnHandler(LiveWallpaperService service, float baseSize, float range, int index) {
        this.service = service;
        this.baseSize = baseSize;
        this.range = range;
        this.index = index;
    }
    
    @Override
    public void b(Particle modifier, Object entity) {
        // index must be valid for both birdInitializers and birdSprites. The second and third
        // values sit a quarter of baseSize past each end; for example, baseSize 800 gives 1000 and
        // -200. The first is birdSpeedScale plus up to 3.
        f birdMotion = new f(
            service.birdSpeedScale + (float) Math.random() * 3.0f,
            baseSize + baseSize / 4.0f,
            -baseSize / 4.0f,
            (float) Math.random() * (range / 3.0f),
            (range / 3.0f) * (float) Math.random(),
            service.birdInitializers[index],
            b.a.f.l.i.b_2.b()
        );
        service.birdSprites[index].Q(birdMotion);
    }
    
    @Override
    public void h(Particle modifier, Object entity) {
    }
}
