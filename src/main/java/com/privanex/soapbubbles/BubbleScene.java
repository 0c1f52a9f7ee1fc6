/*
 * Builds the main scene on a black background: a draggable bubble sprite, plus reset, sound and
 * color buttons along the bottom edge. It registers SceneTouchListener for touches and
 * BubbleSpawner as the per-frame update handler. Drag and spawn state lives in package-private
 * fields that those handlers and the buttons read and write.
 */
package com.privanex.soapbubbles;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

final public class BubbleScene extends Scene
{
	final MainActivity activity;
		
	// ====================================================
    // VARIABLES
    // ====================================================
	
    private float bubbleWidth;
    /**
     * 3.431 × 220 gives 754.82.
     */
    private float bubbleHeight;
    /**
     * Width per source unit: 220 / 174 ≈ 1.264; the height unit, 754.82 / 597, is about the same.
     */
    private float unitWidth;
    private float unitHeight;
    private float smoothing;
    private long touchDownTime;
    private long moveDelay;
    private long lastUpdateTime;
    private long touchTimeout;
    /**
     * Reset to 0 by ResetButton.
     */
    int mode;
    private long spawnDelay;
	/**
	 * BubbleSpawner emits a foam bubble only when more than this many milliseconds have passed
	 * since lastSpawnTime, so at most one per frame.
	 */
	long spawnInterval;
    /**
     * True while a scene touch is held; it keeps the sound check from changing spawning.
     */
    boolean touchHeld;
    /**
     * The last touch position minus half the bubble size, written by DraggableBubbleSprite.
     */
    float dragOffsetX, dragOffsetY;
    boolean dragging;
    /**
     * Set when microphone mode turns on; sound can start spawning only 400 ms later.
     */
    long lastToggleTime;
    /**
     * Only move events from this pointer drag the bubble.
     */
    int dragPointerId; 
    Sprite bubble;
    private Sprite resetButton, soundButton, colorButton;
    boolean spawning;
    private long holdStartTime;
	long lastSpawnTime;

	
	public BubbleScene(MainActivity activity)
	{
		super();
		
		this.activity = activity;
		
		bubbleWidth = 220f;
        bubbleHeight = 3.431f*bubbleWidth;
        unitWidth = bubbleWidth / 174f;
        unitHeight = bubbleHeight / 597f;
        smoothing = 0.05f;
		touchDownTime = 0;
        moveDelay = 150;
        lastUpdateTime = 0;
        touchTimeout = 10;
        mode = 0;
        holdStartTime = 0;
        spawnDelay = 150;
        spawning = false;
        spawnInterval = 20; // Интервал спавна в миллисекундах
        lastSpawnTime = 0;
        touchHeld = false;
        dragOffsetX = 0f;
        dragOffsetY = 0f;
        dragging = false;
        lastToggleTime = 0;
        dragPointerId = 0; // id касания, которое перетаскивает спрайт
		
		// Назначаем фоновый цвет сцены
	    this.setBackground(new Background(0,0, 0));
	    		
	    // Centered horizontally and placed 500 below the vertical center.
	    bubble = new DraggableBubbleSprite(this, MainActivity.screenWidth/2 - bubbleWidth/2, MainActivity.screenHeight/2 - bubbleHeight/2 + 500, bubbleWidth, bubbleHeight, activity.bubbleTextureRegion, activity.vertexBufferObjectManager, activity);
	    bubble.setZIndex(10);
		this.attachChild(bubble);
		// The rotation center falls at about (103.4, 679.3) of the 220 × 754.82 sprite.
		bubble.setRotationCenter(bubbleWidth*0.47f, bubbleHeight*0.9f);	// устанавливаем центр вращения
		this.registerTouchArea(bubble);
		
		
		// кнопка сброса
		resetButton = new ResetButton(this, 10, MainActivity.screenHeight - 60, 60, 60, activity.resetTextureRegion, activity.vertexBufferObjectManager, activity);
		this.attachChild(resetButton);
		this.registerTouchArea(resetButton);
		
		// кнопка звука
        soundButton = new SoundToggleButton(this, 80, MainActivity.screenHeight - 60, 60, 60, activity.soundTextureRegion, activity.vertexBufferObjectManager, activity);
		this.attachChild(soundButton);
		this.registerTouchArea(soundButton);
		soundButton.setZIndex(2);
		// White means microphone mode is on and grey means off, matching SoundToggleButton.
		if(activity.microphoneMode) soundButton.setColor(1.0f, 1.0f, 1.0f); else soundButton.setColor(0.5f, 0.5f, 0.5f); 

		// кнопка цвета
        colorButton = new ColorCycleButton(this, MainActivity.screenWidth - 70, MainActivity.screenHeight - 60, 60, 205.86f, activity.bubbleTextureRegion, activity.vertexBufferObjectManager, activity);
		this.attachChild(colorButton);
		this.registerTouchArea(colorButton);
		colorButton.setZIndex(2);
		// Needs both colorButton and bubble created, since it tints both.
		updateColors();
		
		
		// Applies the z indices set above.
		this.sortChildren();
		
		// обработчик касаний к сцене
		this.setOnSceneTouchListener(new SceneTouchListener(this, activity));
				
		// обработчик обновлений сцены
		this.registerUpdateHandler(new BubbleSpawner(this, activity));
        
	}
	
	
	
	
    // ====================================================
    // Обновление разноцветного спрайта на основе текущей цветовой схемы
    // ====================================================
	public final void updateColors()
    {
        // ColorCycleButton keeps colorIndex below colorCount.
        colorButton.setColor((Color) activity.colors.get(activity.colorIndex));
        bubble.setColor((Color) activity.colors.get(activity.colorIndex));
    }
	
	
}
