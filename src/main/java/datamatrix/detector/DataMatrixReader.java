/*
 * Reads a Data Matrix symbol from a binarized image and returns a ZXing Result with text, raw
 * bytes, corner points and metadata. With the PURE_BARCODE hint it assumes the image holds only
 * the symbol, measures the module size from the top-left black run and reads one pixel per module.
 * Otherwise it finds the corners through TaggedHolder's rectangle detector and transition counts,
 * sizes the grid and samples it through a perspective transform. Both paths hand a BitMatrix to
 * the one Decoder and share the result-building step.
 */
package datamatrix.detector;

import app.holder.TaggedHolder;
import app.math.GridSampling;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.WhiteRectangleDetector;
import decoding.Decoder;

import java.util.List;
import java.util.Map;

/**
 * @brief This implementation can detect and decode Data Matrix codes in an image.
 */
public final class DataMatrixReader implements Reader {
  /**
   * Returned as the points of pure-barcode results, which report no corner positions.
   */
  public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
  public final Decoder decoder = new Decoder(0);

  @Override
  public Result decode(BinaryBitmap image)
      throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    DecoderResult decoderResult;
    ResultPoint[] points;
    // Only the key's presence matters; the hint's value is never read.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = image.getBlackMatrix();
        int[] leftTopBlack = bits.getTopLeftOnBit();
        int[] rightBottomBlack = bits.getBottomRightOnBit();
        // A null from either lookup means the matrix has no black pixel, so decoding stops with
        // NotFoundException.
        if (leftTopBlack == null || rightBottomBlack == null) {
          throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = moduleSize(leftTopBlack, bits);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        // Integer division truncates: with module size 4, spans of 40, 41 or 43 pixels all give 10
        // modules. A span shorter than one module gives zero and is rejected below.
        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
          throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = moduleSize >> 1;
        // With module size 4 the nudge is 2, so module column x is read at pixel left + 2 + 4x.
        top += nudge;
        left += nudge;

        // Now just read off the bits
        BitMatrix bits1 = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
          int iOffset = top + y * moduleSize;
          for (int x = 0; x < matrixWidth; x++) {
            if (bits.get(left + x * moduleSize, iOffset)) {
              bits1.set(x, y);
            }
          }
        }
        decoderResult = decoder.decode(bits1);
        points = EMPTY_POINTS;
    } else {
      BitMatrix bits2 = image.getBlackMatrix();
        // TaggedHolder wraps the black matrix and supplies the rectangle detector and the
        // transition, shift, move-away and validity helpers used below.
        TaggedHolder detector = new TaggedHolder(bits2);
        ResultPoint[] cornerPoints = ((WhiteRectangleDetector) detector.rectangleDetector).detect();
        // Corners are named A, B, C, D from indices 0, 1, 3, 2, so C and D swap relative to the
        // array order.
        ResultPoint pointA = cornerPoints[0];
        ResultPoint pointB = cornerPoints[1];
        ResultPoint pointC = cornerPoints[3];
        ResultPoint pointD = cornerPoints[2];

        int trAB = detector.transitionsBetween(pointA, pointB);
        int trBC = detector.transitionsBetween(pointB, pointC);
        int trCD = detector.transitionsBetween(pointC, pointD);
        int trDA = detector.transitionsBetween(pointD, pointA);

        // Rotate the corner points so the side with the fewest transitions (a solid edge) comes first
        int minEdge = trAB;
        // This default order applies when side AB has the fewest transitions. Each later test
        // replaces the order only on a strictly smaller count, so ties keep the earlier side.
        // Example: counts AB 3, BC 1, CD 5, DA 2 end with BC chosen and the order A, B, C, D.
        ResultPoint[] points1 = {pointD, pointA, pointB, pointC};
        if (minEdge > trBC) {
          minEdge = trBC;
          points1[0] = pointA;
          points1[1] = pointB;
          points1[2] = pointC;
          points1[3] = pointD;
        }
        if (minEdge > trCD) {
          minEdge = trCD;
          points1[0] = pointB;
          points1[1] = pointC;
          points1[2] = pointD;
          points1[3] = pointA;
        }
        if (minEdge > trDA) {
          points1[0] = pointC;
          points1[1] = pointD;
          points1[2] = pointA;
          points1[3] = pointB;
        }

        pointA = points1[0];
        pointB = points1[1];
        pointC = points1[2];
        pointD = points1[3];

        // Of the two possible orientations, keep the one where the second solid edge follows the first
        int shift = (detector.transitionsBetween(pointA, pointD) + 1) * 4;
        ResultPoint pointBs = TaggedHolder.shiftPoint(pointB, pointC, shift);
        ResultPoint pointCs = TaggedHolder.shiftPoint(pointC, pointB, shift);
        if (detector.transitionsBetween(pointBs, pointA) < detector.transitionsBetween(pointCs, pointD)) {
          points1[0] = pointA;
          points1[1] = pointB;
          points1[2] = pointC;
          points1[3] = pointD;
        } else {
          points1[0] = pointB;
          points1[1] = pointC;
          points1[2] = pointD;
          points1[3] = pointA;
        }

        pointA = points1[0];
        pointB = points1[1];
        pointC = points1[2];
        pointD = points1[3];

        // Estimate the top-right corner, which has no solid edge, from the other three corners
        int trTop = detector.transitionsBetween(pointA, pointD);
        ResultPoint pointAs = TaggedHolder.shiftPoint(pointA, pointB, (detector.transitionsBetween(pointB, pointD) + 1) * 4);
        pointCs = TaggedHolder.shiftPoint(pointC, pointB, (trTop + 1) * 4);
        trTop = detector.transitionsBetween(pointAs, pointD);
        int trRight = detector.transitionsBetween(pointCs, pointD);

        // Each candidate steps from D by one module: candidate1 along the B-to-C vector divided by
        // trTop + 1, candidate2 along the B-to-A vector divided by trRight + 1. Example: a B-to-C
        // offset of 100 pixels with trTop 19 moves D by 5 pixels.
        ResultPoint candidate1 = new ResultPoint(
            (pointC.getX() - pointB.getX()) / (trTop + 1) + pointD.getX(),
            (pointC.getY() - pointB.getY()) / (trTop + 1) + pointD.getY());
        ResultPoint candidate2 = new ResultPoint(
            (pointA.getX() - pointB.getX()) / (trRight + 1) + pointD.getX(),
            (pointA.getY() - pointB.getY()) / (trRight + 1) + pointD.getY());

        // A candidate failing isValid is dropped, and if both fail, corrected stays null and
        // detection throws. When both pass, the candidate whose lines to the shifted A and C cross
        // more transitions is kept; a tie goes to candidate2.
        ResultPoint corrected = candidate1;
        if (!detector.isValid(candidate1)) {
          corrected = detector.isValid(candidate2) ? candidate2 : null;
        } else if (detector.isValid(candidate2)) {
          int sumCandidate1 = detector.transitionsBetween(pointAs, candidate1) + detector.transitionsBetween(pointCs, candidate1);
          int sumCandidate2 = detector.transitionsBetween(pointAs, candidate2) + detector.transitionsBetween(pointCs, candidate2);
          if (sumCandidate1 <= sumCandidate2) {
            corrected = candidate2;
          }
        }
        points1[3] = corrected;
        if (corrected == null) {
          throw NotFoundException.getNotFoundInstance();
        }

        // Move the corners from the pattern edge to the centres of the corner modules
        pointA = points1[0];
        pointB = points1[1];
        pointC = points1[2];
        pointD = corrected;

        // dimH starts from the AD count only to size the shift of C; both dimensions are then
        // recounted from points moved inward along the edges.
        int dimH = detector.transitionsBetween(pointA, pointD) + 1;
        pointAs = TaggedHolder.shiftPoint(pointA, pointB, (detector.transitionsBetween(pointC, pointD) + 1) * 4);
        pointCs = TaggedHolder.shiftPoint(pointC, pointB, dimH * 4);
        dimH = detector.transitionsBetween(pointAs, pointD) + 1;
        int dimV = detector.transitionsBetween(pointCs, pointD) + 1;
        if ((dimH & 0x01) == 1) { // it can't be odd, so, round... up?
          // For example, a count of 13 becomes 14; even counts stay as they are.
          dimH++;
        }
        if ((dimV & 0x01) == 1) { // it can't be odd, so, round... up?
          dimV++;
        }

        float centroidX = (pointA.getX() + pointB.getX() + pointC.getX() + pointD.getX()) / 4.0f;
        float centroidY = (pointA.getY() + pointB.getY() + pointC.getY() + pointD.getY()) / 4.0f;

        // Push away from the centre of the four corners
        pointA = TaggedHolder.moveAway(pointA, centroidX, centroidY);
        pointB = TaggedHolder.moveAway(pointB, centroidX, centroidY);
        pointC = TaggedHolder.moveAway(pointC, centroidX, centroidY);
        pointD = TaggedHolder.moveAway(pointD, centroidX, centroidY);

        // Each corner is shifted toward its two neighbours by distances scaled from dimV and dimH;
        // index 0 starts from A, 1 from B, 2 from C and 3 from D.
        ResultPoint[] centers = new ResultPoint[4];
        centers[0] = TaggedHolder.shiftPoint(TaggedHolder.shiftPoint(pointA, pointB, dimV * 4), pointD, dimH * 4);
        centers[1] = TaggedHolder.shiftPoint(TaggedHolder.shiftPoint(pointB, pointA, dimV * 4), pointC, dimH * 4);
        centers[2] = TaggedHolder.shiftPoint(TaggedHolder.shiftPoint(pointC, pointD, dimV * 4), pointB, dimH * 4);
        centers[3] = TaggedHolder.shiftPoint(TaggedHolder.shiftPoint(pointD, pointC, dimV * 4), pointA, dimH * 4);

        // From here A is treated as top-left, B as bottom-left, C as bottom-right and D as
        // top-right.
        ResultPoint topLeft = centers[0];
        ResultPoint bottomLeft = centers[1];
        ResultPoint bottomRight = centers[2];
        ResultPoint topRight = centers[3];

        int dimensionTop = detector.transitionsBetween(topLeft, topRight) + 1;
        int dimensionRight = detector.transitionsBetween(bottomRight, topRight) + 1;
        if ((dimensionTop & 0x01) == 1) { // it can't be odd, so, round... up?
          dimensionTop++;
        }
        if ((dimensionRight & 0x01) == 1) { // it can't be odd, so, round... up?
          dimensionRight++;
        }

        // Sides count as square only when each is under 1.5 times the other. Top 12 and right 14
        // pass 48 < 84 and 56 < 72, so both become 14. Top 10 and right 16 fail 64 < 60 and stay a
        // rectangle.
        if (dimensionTop * 4 < dimensionRight * 6 && dimensionRight * 4 < dimensionTop * 6) {
          // Close enough to square: use the larger dimension for both sides
          dimensionTop = Math.max(dimensionTop, dimensionRight);
          dimensionRight = dimensionTop;
        }

        // Ok, attempt to sample the grid
        float dimension = dimensionTop - 0.5f;
        float dimension1 = dimensionRight - 0.5f;

        // Module centres 0.5 and dimension - 0.5 are mapped to the detected centres in the order
        // top-left, top-right, bottom-right, bottom-left, and the grid is sampled as dimensionTop
        // by dimensionRight.
        BitMatrix sampled = GridSampling.sampleGrid(bits2, dimensionTop, dimensionRight, PerspectiveTransform.quadrilateralToQuadrilateral(0.5f, 0.5f, dimension, 0.5f, dimension, dimension1, 0.5f, dimension1, topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY()));
        points1 = new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight};
        decoderResult = decoder.decode(sampled);

      points = points1;
    }

    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
    // Byte segments and the error-correction level are added only when present, while the
    // corrected-error count and symbology identifier are always added.
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
    // The identifier is "]d" followed by the decoder's modifier, for example "]d1" when the
    // modifier is 1.
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]d" + decoderResult.getSymbologyModifier());
    return result;
  }

  @Override public void reset() {
    // do nothing
  }

  /**
   * Measures the module size as the length of the run of black pixels that starts
   * at the top-left on-bit.
   */
  private static int moduleSize(int[] leftTopBlack, BitMatrix matrix) throws NotFoundException {
    int width = matrix.getWidth();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    // Example: a black run from x 10 through 13 stops at 14, giving a module size of 4. If the run
    // is still black at the right edge, or has zero length, NotFoundException is thrown.
    while (x < width && matrix.get(x, y)) {
      x++;
    }
    if (x == width) {
      throw NotFoundException.getNotFoundInstance();
    }

    int moduleSize = x - leftTopBlack[0];
    if (moduleSize == 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return moduleSize;
  }

}
