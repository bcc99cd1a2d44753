// Stand-in for Forge's living-entity event.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
    private final EntityLivingBase entityLiving;

    public LivingEvent(EntityLivingBase entity) { super(entity); entityLiving = entity; }
    public EntityLivingBase getEntityLiving() { return entityLiving; }
}
