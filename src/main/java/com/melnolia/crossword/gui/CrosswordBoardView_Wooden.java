/*
 * Draws a square crossword board and lets the user move a selected cell across it by touch and by
 * calls from outside. The board has boardSize by boardSize cells and is drawn into a fixed pixel
 * size. A cell whose value is "-" is a block, and every other cell is open. Touches and the
 * navigation methods both change the shared state in selectedCell, previousCell, lastDirection and
 * selectionAxis. onDraw reads that state to paint the cell and word highlights, and it also resets
 * selectionAxis. setGrid must be called before drawing or touching, and setClues must be called
 * before clue numbers can appear.
 */
package com.melnolia.crossword.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.melnolia.crossword.BoardStyleable;
import com.melnolia.crossword.Clue;
import com.melnolia.crossword.model.Board;
import com.melnolia.crossword.model.Cell;
import com.melnolia.crossword.data.AppSettings;
import com.melnolia.crossword.data.PuzzleSession;

import java.util.ArrayList;

public class CrosswordBoardView_Wooden extends View {

	boolean enabled = true;
	String caption = "";
	/**
	 * Fill for open cells. It is drawn under the letters, and the selected-cell highlight is drawn
	 * on top of it.
	 */
	Paint blankCellPaint = null;
	private Paint gridPaint;
	private Paint letterPaint;
	private Paint secondaryLetterPaint;
	private Paint redLetterPaint;
	private Paint grayLetterPaint;
	private Paint numberPaint;
	private Paint hintPaint;
	private Paint blackCellPaint;
	private Paint mutedPaint;
	private Paint selectedHighlightPaint;
	private Paint wordHighlightPaint;
	/**
	 * Holds whichever letter paint onDraw chose for the cell it is painting now, so it changes
	 * from cell to cell.
	 */
	Paint currentTextPaint = new Paint();

	public Board grid;
	/**
	 * The selected cell can be null after a touch outside the board. onDraw and the next ACTION_UP
	 * then restore it from previousCell.
	 */
	private Cell selectedCell;
	private Cell previousCell;
	/**
	 * Clue objects. Cells hold acrossIndex and downIndex values that index into this list, and
	 * onDraw matches clue row and column to place the small numbers.
	 */
	private ArrayList clues;

	/** The listener of interest. */
	private SelectionListener selectionListener;

	private CellHighlighter cellHighlighter;

	/**
	 * Text offsets inside a cell. onMeasure sets them, and onDraw recomputes them for each letter.
	 */
	private int digitOffsetX;
	private int digitOffsetY;

	/**
	 * Pixel size of one cell. The source values are all int, so the division truncates before the
	 * result is stored as a float.
	 */
	private float cellWidth;
	private float cellHeight;
	private boolean locked = false;

	/**
	 * These are static, so every instance of the view shares the grid dimension and the pixel
	 * size, and changing them affects every board.
	 */
	public static int boardSize = 15;
	public static int boardWidthPx = 450;
	public static int boardHeightPx = 450;

	{
		setLongClickable(true);
	}

	public CrosswordBoardView_Wooden(Context context) {
		this(context, null);
	}

	public CrosswordBoardView_Wooden(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Allow focus
		setFocusable(true);
		setFocusableInTouchMode(true);

		gridPaint = new Paint();
		letterPaint = new Paint();
		secondaryLetterPaint = new Paint();
		redLetterPaint = new Paint();
		grayLetterPaint = new Paint();
		numberPaint = new Paint();
		hintPaint = new Paint();
		blackCellPaint = new Paint();
		mutedPaint = new Paint();
		selectedHighlightPaint = new Paint();
		wordHighlightPaint = new Paint();

		letterPaint.setAntiAlias(true);
		secondaryLetterPaint.setAntiAlias(true);
		redLetterPaint.setAntiAlias(true);
		redLetterPaint.setColor(Color.parseColor("#e20000"));
		numberPaint.setAntiAlias(true);

		clues = new ArrayList();

		// The attributes are read by position in BoardStyleable.levelIds. The array is recycled below
		// once all reads are done, and must not be used after that.
		TypedArray attributes = context.obtainStyledAttributes(attrs, BoardStyleable.levelIds);
		gridPaint.setColor(Color.parseColor("#3b1706"));
		int letterColor = attributes.getColor(2, Color.BLACK);
		letterPaint.setColor(letterColor);
		int numberColor = attributes.getColor(4, Color.BLACK);
		numberPaint.setColor(numberColor);
		int backgroundColor = attributes.getColor(5, Color.parseColor("#3b1706"));
		setBackgroundColor(backgroundColor);
		blackCellPaint.setColor(Color.parseColor("#3b1706"));
		wordHighlightPaint.setColor(Color.parseColor("#fbdd66"));
		// Paint.setColor also sets alpha, so the translucency has to be applied after the colour.
		wordHighlightPaint.setAlpha(100);
		grayLetterPaint.setColor(Color.parseColor("#888888"));
		int selectedColor = attributes.getColor(9, Color.parseColor("#ffcc00"));
		selectedHighlightPaint.setColor(selectedColor);
		selectedHighlightPaint.setAlpha(200);

		// Both cells are still null at this point. setGrid gives them their first real cell.
		previousCell = selectedCell;

		attributes.recycle();

		blankCellPaint = new Paint();
		blankCellPaint.setColor(Color.WHITE);
	}

	/**
	 * Counts how far an across move should jump past cells that are already checked or hinted. It
	 * starts at 1 for the step off the selected cell. Example: selected at col 3, cols 4 and 5
	 * checked, col 6 neither checked nor hinted, gives 3, so the move lands on col 6. If the scan
	 * runs off the right edge, the count points past the board and selectCellAt rejects the move.
	 */
	private int getRightRunLength(Cell selectedCell) {
		// get the board position of the selected cell
		int row = selectedCell.getRow();
		int col = selectedCell.getCol();

		int runlength = 1;

		try {
			// check cells to the right of the selected cell
			for (col = selectedCell.getCol() + 1; col < boardSize; col++) {
				Cell current = grid.getCell(row, col);

				// A block reached before an unfinished cell gives 0, so the caller moves by zero
				// cells and the selection stays where it is.
				if (!current.isPlayable()) return 0;
				if (!current.checked) {
					if (!current.hinted) break;
				}
				runlength++;
			}
		} catch (Exception e) {
			Log.d("Crossworder", "CrosswordboarView_wooden.GetNextSelectedCellToRight", e);
		}
		return runlength;
	}

	/**
	 * Only playable cells are changed. A checked entry also takes the given hinted flag. An
	 * unchecked entry clears checked and leaves hinted as it was.
	 */
	public static void setCellValue(Cell selectedCell, String userValue, boolean checked, boolean hinted) {
		
		if ( selectedCell.isPlayable() ) {
			if ( checked ) { 
				selectedCell.checked = checked; 
				selectedCell.setValue(userValue);
				selectedCell.hinted = hinted; 
			} else {
				selectedCell.setValue(userValue);
				selectedCell.checked = checked; 
			}
			
		}
	}

	/**
	 * The down counterpart of getRightRunLength, with the same count, the same 0 result at a block
	 * and the same overshoot at the bottom edge.
	 */
	private int getDownRunLength(Cell selectedCell) {
		int row = selectedCell.getRow();
		int col = selectedCell.getCol();
		int runlength = 1;
		try {
			for (row = selectedCell.getRow() + 1; row < boardSize; row++) {
				Cell current = grid.getCell(row, col);

				if (!current.isPlayable()) {
					return 0;
				}
				if ((!current.checked) 
						&& (!current.hinted)) 
					 {
					break;
				}
				runlength++;
			}
		} catch (Exception e) {
			Log.d("Crossworder", "CrosswordboarView_wooden.GetNextSelectedCellToRight", e);
		}
		return runlength;
	}

	/**
	 * Any exception from getCell, for example at the bottom edge, is swallowed and reported as no
	 * playable neighbour. isCellAbove, isCellToLeft and isCellToRight behave the same way.
	 */
	private boolean isCellBelow(Cell currentCell) {
		boolean retVal = false;
		try {
			Cell adjacent = grid.getCell(currentCell.getRow() + 1, currentCell.getCol());
			retVal = adjacent.isPlayable();
		} catch (Exception e) {
		}

		return retVal;
	}

	/**
	 * Returns the first and last columns of the across word containing (row, col), bounded by
	 * block cells or the board edges. Example: with boardSize 7 and row "AB-CDE-", col 4 gives {3,
	 * 5}.
	 */
	private int[] getHorizontalSpan(int row, int col) {
		int[] retVal = new int[2];

		int temp = 0;
		int fromCol = -1;
		while (fromCol == -1) {
			if (col - temp != -1) {
				Cell target = null;
				try {
					target = grid.getCell(row, col - temp);
				} catch (Exception e) {
					Log.d("Crossworder", "CrosswordBoardView.getColumnSelecttion1", e);
				}

				// The scan starts at temp 0, which is the cell itself. If (row, col) is a block,
				// the start column is col + 1.
				if (target.getValue().equals(String.valueOf('-'))) {
					fromCol = col - temp + 1;
				}

				temp++;
			} else {
				fromCol = 0;
			}
		}
		temp = 0;
		int toColumn = -1;

		while (toColumn == -1) {
			// The scan to the right stops at the first block and returns the column before it.
			// Reaching boardSize instead gives the last column.
			if (col + temp != boardSize) {
				Cell target = null;
				try {
					target = grid.getCell(row, col + temp);
				} catch (Exception e) {
					Log.d("Crossworder", "CrosswordBoardView.getColumnSelecttion2", e);
				}

				if (target.getValue().equals(String.valueOf('-'))) {
					toColumn = col + temp - 1;
				}
			} else {
				toColumn = boardSize - 1;
			}
			temp++;
		}

		retVal[0] = fromCol;
		retVal[1] = toColumn;

		return retVal;
	}

	private boolean isCellToLeft(Cell currentCell) {
		boolean retVal = false;
		try {
			Cell adjacent = grid.getCell(currentCell.getRow(),
					currentCell.getCol() - 1);
			retVal = adjacent.isPlayable();
		} catch (Exception e) {
		}

		return retVal;
	}

	/**
	 * The column counterpart of getHorizontalSpan. It returns the first and last rows of the down
	 * word through (row, col).
	 */
	private int[] getVerticalSpan(int row, int col) {
		int[] retVal = new int[2];
		int temp = 0;
		int fromRow = -1;
		while (fromRow == -1) {
			if (row - temp != -1) {
				Cell target = null;
				try {
					target = grid.getCell(row - temp, col);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (target.getValue().equals(String.valueOf('-'))) {
					fromRow = row - temp + 1;
				}

				temp++;
			} else {
				fromRow = 0;
			}
		}
		temp = 0;
		int toRow = -1;

		while (toRow == -1) {
			if (row + temp != boardSize) {
				Cell target = null;
				try {
					target = grid.getCell(row + temp, col);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (target.getValue().equals(String.valueOf('-'))) {
					toRow = row + temp - 1;
				}
			} else {
				toRow = boardSize - 1;
			}
			temp++;
		}

		retVal[0] = fromRow;
		retVal[1] = toRow;
		return retVal;
	}

	/**
	 * Converts a view-space touch point to a cell, or returns null when the point falls outside
	 * the grid.
	 */
	private Cell getCellAtPoint(int x, int y) {

		Cell retVal = null;

		int col = x - getPaddingLeft();
		// The cast truncates toward zero. A point less than one cell left of the padding, or above
		// it, therefore maps to column or row 0 instead of failing the bounds check.
		col = (int) (col / cellWidth);

		int row = y - getPaddingTop();
		row = (int) (row / cellHeight);

		if ((col >= 0) && (col < boardSize) && (row >= 0) && (row < boardSize)) {
			try {
				retVal = grid.getCell(row, col);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return retVal;

	}

	private boolean isCellToRight(Cell currentCell) {
		Cell adjacentCell = null;
		boolean retVal = false;
		try {
			adjacentCell = grid.getCell(currentCell.getRow(),
					currentCell.getCol() + 1);
		} catch (Exception e) {
			return retVal;
		}

		retVal = adjacentCell.isPlayable();

		return retVal;
	}

	/**
	 * With no current selection the offsets are ignored and the target is (0, 0). The result is
	 * selectCellAt's in-bounds flag.
	 */
	private boolean moveSelectionBy(int xOffset, int yOffset) {

		int newRow = 0;
		int newCol = 0;
		if (selectedCell != null) {
			newRow = selectedCell.getRow() + yOffset;
			newCol = selectedCell.getCol() + xOffset;
		}

		return selectCellAt(newRow, newCol);

	}

	private boolean isCellAbove(Cell currentCell) {
		boolean retVal = false;
		try {
			Cell adjacent = grid.getCell(currentCell.getRow() - 1,
					currentCell.getCol());
			retVal = adjacent.isPlayable();
		} catch (Exception e) {
		}

		return retVal;
	}

	/**
	 * Returns false only for out-of-range coordinates. If getCell throws, the old selection stays,
	 * but the method still returns true and still redraws.
	 */
	private boolean selectCellAt(int row, int col) {
		boolean retVal = true;

		if ((col < 0) || (col >= boardSize)
				|| (row < 0) || (row >= boardSize)) {
			retVal = false;
		} else {
			try {
				selectedCell = grid.getCell(row, col);
			} catch (Exception e) {
				e.printStackTrace();
			}
			notifySelectionChanged();

			postInvalidate();
		}

		return retVal;
	}

	/**
	 * Called when the selection changes.
	 */
	private void notifySelectionChanged() {
		if (selectionListener != null) {
			SelectionListener listener = selectionListener;
		}
	}

	public final Cell getSelectedCell() {
		return this.selectedCell;
	}

	/**
	 * Direction 2 means down. Any other value is stored in lastDirection as given and makes the
	 * axis across, so 0 leaves lastDirection neutral. invalidate must be called from the UI
	 * thread, unlike postInvalidate.
	 */
	public final void selectCell(int row, int col, int direction) {
		try {
			selectedCell = grid.getCell(row, col);

			if (direction == 2) {
			    lastDirection = -1;
				selectionAxis = -1;
			} else {
				lastDirection = direction;
				selectionAxis = 1;
			}

			invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 1 means across, -1 means down, and 0 means no direction has been chosen yet. Tapping the
	 * same cell negates it, so 0 stays 0.
	 */
	int lastDirection = 0;

	/**
	 * When a board is installed, the selection is reset to the top-left cell and previousCell is
	 * set to match. A new GridChangeListener is registered with the board on each call.
	 */
	public final void setGrid(Board grid) {
		this.grid = grid;

		if (this.grid != null) {
			if (!locked) {
				try {
					this.selectedCell = grid.getCell(0, 0);
					this.previousCell = selectedCell;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			grid.addListener(new GridChangeListener(this));
		}
		postInvalidate();
	}

	public final void setClues(ArrayList clueList) {
		clues = clueList;
	}

	/**
	 * The axis used by the navigation methods, with 1 for across and -1 for down. Touches and
	 * every onDraw rewrite it from lastDirection and the neighbouring cells.
	 */
	public int selectionAxis;

	/**
	 * Returns the first cell of the word along the current axis. Down gives {startRow, col},
	 * across gives {row, startCol}, and any other axis gives {0, 0}. Example: down axis, col 2,
	 * block at row 1, asking for row 4 gives {2, 2}.
	 */
	public final int[] getWordRange(int row, int col) {
		int[] retVal = new int[2];
		if (this.selectionAxis == -1) {
			int temp = 0;
			int fromRow = -1;
			while (fromRow == -1) {
				if (row - temp != -1) {
					Cell target = null;
					try {
						target = grid.getCell(row - temp, col);
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (target.getValue().equals(String.valueOf('-'))) {
						fromRow = row - temp + 1;
					}

					temp++;
				} else {
					fromRow = 0;
				}

				retVal[0] = fromRow;
				retVal[1] = col;
			}

		} else {
			if (selectionAxis == 1) {
				int temp = 0;
				int fromCol = -1;
				while (fromCol == -1) {
					if (col - temp != -1) {
						Cell target = null;
						try {
							target = grid.getCell(row, col - temp);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (target.getValue().equals(String.valueOf('-'))) {
							fromCol = col - temp + 1;
						}

						temp++;
					} else {
						fromCol = 0;
					}
				}
				retVal[0] = row;
				retVal[1] = fromCol;
			}
		}
		return retVal;
	}
	
	/**
	 * Moves forward inside the current word. It does nothing when the next cell along the axis is
	 * not playable, or when the axis is neither across nor down.
	 */
	public final void advanceToNextWord() {
		int num = 1;
		
		previousCell = selectedCell;
		if (selectionAxis == 1) {

			if (isCellToRight(selectedCell)) {

				if (AppSettings.moveIfWrong) {
					// With moveIfWrong set, the across jump skips checked and hinted cells.
					// Otherwise it moves a single cell.
					num = getRightRunLength(selectedCell);
				} else {
					num = 1;
				}

				moveSelectionBy(num, 0);
			}

			lastDirection = 1;
		} else if (selectionAxis == -1) {
			if (isCellBelow(selectedCell)) {
				int runl = 1;

				// The down jump needs moveIfWrong and also the session mode "Puzzle". Otherwise it
				// takes a single step.
				if ((AppSettings.moveIfWrong) && "Puzzle".equals(PuzzleSession.getInstance(getContext()).mode)) {
					runl = getDownRunLength(selectedCell);
				} else {
					runl = num;
				}

				moveSelectionBy(0, runl);
			}
			lastDirection = -1;
		}
		postInvalidate();
		return;

	}

	/**
	 * Changes the selection without redrawing and without touching lastDirection or selectionAxis.
	 */
	public final void setSelectedCellSilently(final int row, final int col) {
		try {
			this.selectedCell = grid.getCell(row, col);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes one step along the axis, and only when the next cell is playable.
	 */
	public final void moveToNextCell() {

		previousCell = selectedCell;
		if (selectionAxis == 1) {

			if (isCellToRight(selectedCell)) {
				moveSelectionBy(1, 0);
			}

			lastDirection = 1;
		} else if (selectionAxis == -1) {
			if (isCellBelow(selectedCell)) {
				moveSelectionBy(0, 1);
			}
			lastDirection = -1;
		}
		postInvalidate();
	}

	/**
	 * The cell is blanked first, so it is cleared even when the selection cannot move.
	 * moveSelectionBy reports true for any in-bounds target, so the later fallbacks are reached
	 * only if the left neighbour lies outside the board.
	 */
	public final void clearAndMoveLeft() {

		selectedCell.setValue(" ");

		if (isCellToLeft(selectedCell)
				&& !moveSelectionBy(-1, 0)
				&& !selectCellAt(selectedCell.getRow() - 1, 0)) {
			selectCellAt(0, 0);
		}
		postInvalidate();
	}

	/**
	 * The vertical counterpart of clearAndMoveLeft. It blanks the cell and then steps up when the
	 * cell above is playable.
	 */
	public final void clearAndMoveUp() {

		selectedCell.setValue(" ");

		if (isCellAbove(selectedCell)
				&& !moveSelectionBy(0, -1)
				&& !selectCellAt(0, selectedCell.getCol() - 1)) {
			selectCellAt(0, 0);
		}
		postInvalidate();
	}

	public final void refresh() {
		invalidate();
	}

	/**
	 * Repeats onMeasure's sizing outside a measure pass. Example: 450 px with no padding gives 30
	 * px cells, 22.5 px letters and 10 px clue numbers.
	 */
	public final void recalculateLayout() {
		cellWidth = ((boardWidthPx - getPaddingLeft() - getPaddingRight()) / boardSize);
		cellHeight = ((boardHeightPx - getPaddingTop() - getPaddingBottom()) / boardSize);
		setMeasuredDimension(boardWidthPx, boardHeightPx);
		float letterSize = cellHeight * 0.75F;
		letterPaint.setTextSize(letterSize);
		secondaryLetterPaint.setTextSize(letterSize);
		redLetterPaint.setTextSize(letterSize);
		numberPaint.setTextSize(cellHeight / 3.0F);
		grayLetterPaint.setTextSize(letterSize);
		digitOffsetX = (int) ((cellWidth - letterPaint.measureText("9")) / 2.0F);
		digitOffsetY = (int) ((cellHeight - letterPaint.getTextSize()) / 2.0F);
	}

	/**
	 * Draws in layers: cell fills, the selected-cell highlight, letters, clue numbers and grid
	 * lines for each cell, then the translucent word highlight over everything. The word highlight
	 * is drawn last so that it tints the letters under it.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = boardWidthPx;
		int height = boardHeightPx;

		int singleWordWidth = (int) cellWidth;
		int singleWordHeight = (int) cellHeight;

		int paddLeft = getPaddingLeft();
		int paddTop = getPaddingTop();

		// Recovers a selection that a failed touch left null.
		if (selectedCell == null) {
			selectedCell = previousCell;
		}

		if (grid != null) {

			// ascent is negative, so subtracting it below moves the baseline down by the height of
			// the text above it.
			float base = letterPaint.ascent();
			for (int m = 0; m < boardSize; m++) {
				for (int n = 0; n < boardSize; n++) {
					Cell cell = null;

					try {
						cell = grid.getCell(m, n);
					} catch (Exception e) {
						e.printStackTrace();
					}

					int xOff = (int) ((n * singleWordWidth) + paddLeft);
					int yOff = (int) (m * singleWordHeight) + paddTop;


					final String value = cell.getValue();

					if (!value.equals(String.valueOf('-'))) {
						canvas.drawRect(xOff, yOff, xOff + singleWordWidth, yOff
										+ singleWordHeight, blankCellPaint);
					} else {
						// Block cells have their checked flag cleared on every draw.
						cell.setChecked(false);
						canvas.drawRect(xOff, yOff, xOff + singleWordWidth, yOff
										+ singleWordHeight, blackCellPaint);
					}

					xOff = (int) ((n * singleWordWidth) + paddLeft);
					yOff = (int) (m * singleWordHeight) + paddTop;
					
					// This is drawn after the cell fill and before the letter, so the letter stays
					// visible on top of it.
					if ( (cell == selectedCell) && (selectedCell.isPlayable())) {
						xOff = selectedCell.getCol();

						xOff = Math.round(xOff * singleWordWidth) + paddLeft;
						yOff = selectedCell.getRow();
						yOff = Math.round(yOff * singleWordHeight) + paddTop;

						canvas.drawRect(xOff, yOff, xOff + singleWordWidth, yOff + singleWordHeight, this.selectedHighlightPaint);

					}

					if (!value.equals(String.valueOf('-'))) {
						
						// Checked entries use the normal paint. Unchecked entries are red only
						// while the session says wrong entries should show. Checked entries that
						// were hinted are gray.
						if (cell.checked) { currentTextPaint = letterPaint; }
						if (!cell.checked) { 
							if (PuzzleSession.getInstance(getContext()).shouldShowWrongEntry()) {
								currentTextPaint = redLetterPaint;
							} else {
								currentTextPaint = letterPaint;
							}
						};
						if (cell.hinted && cell.checked) { currentTextPaint = grayLetterPaint; };

						// Centres the value horizontally using its measured width in letterPaint,
						// even when a different paint is used to draw it.
						digitOffsetX = (int) ((cellWidth - letterPaint.measureText(String.valueOf(value))) / 2.0F);
						digitOffsetY = (int) ((cellHeight - letterPaint.getTextSize()) / 2.0F);

						canvas.drawText(String.valueOf(value),
								xOff + digitOffsetX,
								yOff + digitOffsetY - base,
								currentTextPaint);
					}

					// Every clue is checked against every cell. numberPaint is forced to
					// translucent black here, which replaces the colour read from the attributes.
					for (Clue target : (ArrayList<Clue>) clues) {
						if ( (m == target.row)
								&& (n == target.column)) {
							numberPaint.setColor(Color.BLACK);
	
							numberPaint.setAlpha(175);

							canvas.drawText(Integer.toString(target.number), 2 + xOff, 13 + yOff, numberPaint);
						}
					}



					// Each cell draws the line along its own left edge and top edge, so the
					// vertical line for column n is drawn again in every row.
					float lineX = n * cellWidth;
					canvas.drawLine(paddLeft + lineX, paddTop, paddLeft + lineX,
							height, this.gridPaint);
				}

				float lineY = m * cellHeight;
				canvas.drawLine(paddLeft, lineY + paddTop, width, lineY
						+ paddTop, this.gridPaint);
			}

			// The word highlight covers the span through the selected cell. Its axis comes from
			// lastDirection, which falls back to the other axis when the preferred one has no
			// playable neighbour.
			if (selectedCell.isPlayable()) {
				int selectedCol = selectedCell.getCol();

				selectedCol = Math.round(selectedCol * singleWordWidth) + paddLeft;
				int selectedRow = selectedCell.getRow();

				selectedRow = Math.round(selectedRow * singleWordHeight) + paddTop;

				int[] selectedRowData = null;
				int[] selectedCellData = null;

				float lastCellX;

				// Across is preferred when lastDirection is 1 or 0, and down is preferred when it
				// is -1.
				if (lastDirection == 1) {
					if (isCellToLeft(selectedCell) || isCellToRight(selectedCell)) {

						selectedRowData = getHorizontalSpan(selectedCell.getRow(), selectedCell.getCol());

						lastCellX = selectedRowData[1] * cellWidth;
						canvas.drawRect(selectedRowData[0] * cellWidth + paddLeft, selectedRow, lastCellX
										+ cellWidth + paddLeft, selectedRow
										+ singleWordHeight, this.wordHighlightPaint);

						// Drawing writes selectionAxis back, so the navigation methods follow
						// whichever word is highlighted.
						selectionAxis = 1;
					} else {

						selectedRowData = getVerticalSpan(selectedCell.getRow(), selectedCell.getCol());
						canvas.drawRect(selectedCell.getCol() * cellWidth + paddLeft,
								selectedRowData[0] * cellHeight + paddTop,
								(selectedCell.getCol() + 1) * cellWidth + paddLeft,
								(selectedRowData[1] + 1) * cellHeight + paddTop,
								this.wordHighlightPaint);
						selectionAxis = -1;

					}

				} else {
					if (lastDirection == -1) {
						if (isCellAbove(selectedCell) || isCellBelow(selectedCell)) {

							selectedCellData = getVerticalSpan(selectedCell.getRow(), selectedCell.getCol());
							canvas.drawRect(selectedCell.getCol() * cellWidth + paddLeft,
									selectedCellData[0] * cellHeight + paddTop,
									(selectedCell.getCol() + 1) * cellWidth + paddLeft,
									(selectedCellData[1] + 1) * cellHeight + paddTop,
									this.wordHighlightPaint);

							selectionAxis = -1;
						} else {

							selectedRowData = getHorizontalSpan(selectedCell.getRow(), selectedCell.getCol());

							lastCellX = selectedRowData[1] * cellWidth;
							canvas.drawRect(selectedRowData[0] * cellWidth + paddLeft, selectedRow, lastCellX
											+ cellWidth + paddLeft, selectedRow
											+ singleWordHeight, this.wordHighlightPaint);

							selectionAxis = 1;
						}
					} else {

						if (isCellToLeft(selectedCell)
								|| isCellToRight(selectedCell)) {

							selectedRowData = getHorizontalSpan(selectedCell.getRow(), selectedCell.getCol());

							float left = selectedRowData[0] * cellWidth + paddLeft;
							float top = selectedRow;
							float lastCellLeft = selectedRowData[1] * cellWidth + paddLeft;
							float bottom = selectedRow + singleWordHeight;
							canvas.drawRect(left, top, lastCellLeft
											+ cellWidth, bottom, this.wordHighlightPaint);

							selectionAxis = 1;
						} else {

							selectedCellData = getVerticalSpan(selectedCell.getRow(), selectedCell.getCol());
							canvas.drawRect(selectedCell.getCol() * cellWidth + paddLeft,
									selectedCellData[0] * cellHeight + paddTop,
									(selectedCell.getCol() + 1) * cellWidth + paddLeft,
									(selectedCellData[1] + 1) * cellHeight + paddTop,
									this.wordHighlightPaint);
							selectionAxis = -1;
						}
					}
				}

			}
			return;
		}
	}

	/**
	 * Measure the view and its content to determine the measured width and the
	 * measured height. This method is invoked by measure(int, int) and should
	 * be overridden by subclasses to provide accurate and efficient
	 * measurement of their contents.
	 * 
	 * @param widthMeasureSpec
	 *            horizontal space requirements as imposed by the parent. The
	 *            requirements are encoded with View.MeasureSpec.
	 * @param heightMeasureSpec
	 *            vertical space requirements as imposed by the parent. The
	 *            requirements are encoded with View.MeasureSpec.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored, so the view always asks for the fixed board
		// size.
		int width = boardWidthPx;
		int height = boardHeightPx;

		// Same truncating int division as recalculateLayout. Example: 450 px with 10 px padding on
		// each side gives 430 / 15 = 28.
		cellWidth = (width - getPaddingLeft() - getPaddingRight()) / boardSize;
		cellHeight = (height - getPaddingTop() - getPaddingBottom()) / boardSize;
		setMeasuredDimension(width, height);

		float textSize = cellHeight * 0.75f;
		letterPaint.setTextSize(textSize);
		grayLetterPaint.setTextSize(textSize);
		secondaryLetterPaint.setTextSize(textSize);
		redLetterPaint.setTextSize(textSize);
		numberPaint.setTextSize(cellHeight / 3.0f);

		digitOffsetX = (int) ((cellWidth - letterPaint.measureText("9")) / 2.0f);
		digitOffsetY = (int) ((cellHeight - letterPaint.getTextSize()) / 2.0f);
	}



	/**
	 * Only ACTION_UP changes anything. It picks the touched cell, updates lastDirection and
	 * selectionAxis, selects the matching clue, redraws and reports the cell to
	 * CrosswordActivity_wooden.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (!locked) {
			boolean result = true;
			
			int touchedX = (int) event.getX();
			int touchedY = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:

				// If an earlier touch left the selection null, this tap only restores previousCell
				// and is not used as a selection.
				if (selectedCell == null) {
					this.selectedCell = previousCell;
					return true;
				}

				try {
					this.previousCell = selectedCell;

					// A touch outside the grid sets null here. The next dereference throws, and
					// the catch below logs it.
					selectedCell = getCellAtPoint(touchedX, touchedY);

					// First, check to see if they are the same... then go
					// opposite direction
					if ( (selectedCell.getRow() == previousCell.getRow())
							&& (selectedCell.getCol() == previousCell.getCol())) {
						// this makes -1 to 1 and 1 to -1
						lastDirection = lastDirection * -1;
					} else {
						// first, check for across
						if (selectedCell.getRow() == previousCell.getRow()) {
							// same line...
							lastDirection = 1;
						} else {
							// check for vertical
							if (selectedCell.getCol() == previousCell.getCol()) {
								lastDirection = -1;
							}
						}
					}

					// Uses the same preference as onDraw: keep the chosen direction when the
					// touched cell has a playable neighbour on that axis, and otherwise switch.
					if (lastDirection == 1) {
						if (isCellToLeft(selectedCell)
								|| isCellToRight(selectedCell)) {
							selectionAxis = 1;
						} else {
							selectionAxis = -1;
						}
					} else if (lastDirection == -1) {
						if (isCellAbove(selectedCell)
								|| isCellBelow(selectedCell)) {
							selectionAxis = -1;
						} else {
							selectionAxis = 1;
						}
					} else {
						if (isCellToLeft(selectedCell)
								|| isCellToRight(selectedCell)) {
							selectionAxis = 1;
						} else {
							selectionAxis = -1;
						}
					}

					// from here find the current clue
					if (selectionAxis == 0) {
						if ((selectedCell.acrossIndex == -1) && (selectedCell.downIndex >= 0)) {
							CrosswordActivity_wooden
									.selectClue((Clue) clues.get(selectedCell
											.downIndex));
						} else {
							CrosswordActivity_wooden
									.selectClue((Clue) clues.get(selectedCell
											.acrossIndex));
						}
					} else {
						// The clue comes from the cell's acrossIndex or downIndex. An index
						// outside the list throws, and the exception is caught below.
						if (selectionAxis == 1) {
							CrosswordActivity_wooden
									.selectClue((Clue) clues.get(selectedCell
											.acrossIndex));

						} else {
							if (selectionAxis == -1) {
								CrosswordActivity_wooden
										.selectClue((Clue) clues
												.get(selectedCell.downIndex));
							}
						}
					}

					invalidate();

					// getRight and getBottom are this view's edges in its parent's coordinates.
					CrosswordActivity_wooden
							.showCellInfo(selectedCell, getRight(), getBottom());

					if (selectedCell != null) {

						final Cell touchedCell = selectedCell;

						if (cellHighlighter != null) {
							CellHighlighter highlighter = cellHighlighter;
						}

						final Cell currentCell = selectedCell;

						notifySelectionChanged();
					}

				} catch (Exception e) {
					// Any failure above stops processing of this tap and leaves the fields as far
					// as they had been updated.
					Log.d("Crossworder", "Error in on Touch event", e);
				}
				

				break;
			case MotionEvent.ACTION_DOWN:

				break;

			case MotionEvent.ACTION_MOVE:
				break;
			default:
				break;
			}

			// Every path returns true, so the view consumes the whole gesture, and that is what
			// lets ACTION_UP reach it after ACTION_DOWN.
			return !locked ? result : true;
		}

		return true;
	}
}
