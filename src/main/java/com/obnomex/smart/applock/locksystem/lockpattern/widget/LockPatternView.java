/*
 * Turns one touch stroke into an ordered list of grid cells and paints it. Each sampled point goes
 * through track, which finds its cell with cellAt and appends it with addCell, while onDraw reads
 * the same list together with the drawing flag and the last touch point. The listener hears
 * onPatternStart on a new stroke, onPatternCellAdded for each cell, onPatternDetected on lift and
 * onPatternCleared on clear or cancel.
 */
package com.obnomex.smart.applock.locksystem.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots that the user connects with one stroke. Each dot reached is added once; a dot
 * passed over on a straight line between two dots is added before the second. Lifting the finger
 * reports the pattern. Plain colours only, so it inflates from any context, a Service's included.
 */
public class LockPatternView extends View {

    /**
     * Each list passed to these callbacks is a fresh copy, so a listener may keep it after the
     * view changes its own list.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    public static class Cell {
        /**
         * All nine cells are built once here, so Cell.of returns the same instance for a position
         * every time; Cell does not override equals, so the pattern's contains checks rely on that
         * identity.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        /**
         * Reads the id row by row from 0 to 8, so 5 gives row 1, column 2; an id outside that
         * range indexes past CELLS and throws.
         */
        public static Cell fromId(int id) {
            return of(id / 3, id % 3);
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    private final ArrayList<Cell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private float touchX, touchY;
    /**
     * True from a down event until its up or cancel; move and up events outside a stroke are
     * refused with false.
     */
    private boolean drawing;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.parseColor("#B0BEC5"));
        selectedPaint.setColor(Color.parseColor("#E53935"));
        pathPaint.setColor(Color.parseColor("#E53935"));
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Shrinks the view to a square of its smaller measured side, matching the square grid that
        // cellSize assumes.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        // Zero before layout, which makes cellAt return null instead of dividing by zero.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int column) {
        return (column + 0.5f) * cellSize();
    }

    private float centerY(int row) {
        return (row + 0.5f) * cellSize();
    }

    private Cell cellAt(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        int column = (int) (x / size);
        int row = (int) (y / size);
        // A slightly negative coordinate truncates to 0 and a point past the grid gives 3, so both
        // are rejected here before CELLS is indexed.
        if (x < 0 || y < 0 || row > 2 || column > 2) {
            return null;
        }
        float dx = x - centerX(column), dy = y - centerY(row);
        // A hit needs the point within 0.4 of a cell size of the centre: with 100-pixel cells,
        // (85, 50) is 35 away and counts, but (95, 50) is 45 away and does not.
        return dx * dx + dy * dy <= size * size * 0.16f ? Cell.of(row, column) : null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row, dc = cell.column - last.column;
            // Only jumps of two in a row or column, with no step of exactly one, pass over a cell,
            // such as (0,0) to (2,2) or (0,2); a move like (0,0) to (2,1) passes over none.
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1) {
                // Halving the difference gives the middle, so (0,0) to (2,2) adds (1,1) first; the
                // middle is one step from the last cell, so the nested call does not recurse
                // again.
                Cell middle = Cell.of(last.row + dr / 2, last.column + dc / 2);
                if (!pattern.contains(middle)) {
                    addCell(middle);
                }
            }
        }
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            // These flags make the vibration depend only on tactileFeedbackEnabled, not on the
            // view's or the system's haptic settings.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    private void track(float x, float y) {
        Cell cell = cellAt(x, y);
        // A cell can enter the pattern only once; a revisited cell is skipped, but the touch point
        // is still stored for drawing.
        if (cell != null && !pattern.contains(cell)) {
            addCell(cell);
        }
        touchX = x;
        touchY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Empties the list without calling clearPattern, so a new stroke sends
                // onPatternStart but not onPatternCleared.
                pattern.clear();
                drawing = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onPatternStart();
                }
                track(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return false;
                }
                // Samples batched between frames are tracked in order, so a fast swipe still
                // reaches every cell it crossed.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    track(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                track(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return false;
                }
                track(event.getX(), event.getY());
                drawing = false;
                // A tap that touched no cell ends the stroke without reporting anything.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        boolean showPath = !inStealthMode;
        pathPaint.setStrokeWidth(size / 12);
        if (showPath) {
            for (int i = 1; i < pattern.size(); i++) {
                Cell a = pattern.get(i - 1), b = pattern.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
            }
            if (drawing && !pattern.isEmpty()) {
                Cell last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // In stealth mode no dot counts as selected, so the finished pattern leaves no
                // trace on screen.
                boolean selected = showPath && pattern.contains(Cell.of(row, column));
                // Selected dots get a sixth of the cell size as radius and the others a tenth, for
                // example about 16.7 against 10 with 100-pixel cells.
                canvas.drawCircle(centerX(column), centerY(row), size / (selected ? 6 : 10),
                        selected ? selectedPaint : dotPaint);
            }
        }
    }
}
